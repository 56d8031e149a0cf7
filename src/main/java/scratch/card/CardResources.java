/*
 * Holds a loss value of 0, a win value of 1 and an array of two image ids.
 */
package scratch.card;

public final class CardResources {

    public static final int lossValue = 0;
    public static final int winValue = 1;

    public static final int[] imageIds = new int[]{
        2130837777,
        2130837778,
    };

}
