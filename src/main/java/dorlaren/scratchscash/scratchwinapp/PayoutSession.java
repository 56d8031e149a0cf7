/*
 * Creates an empty session; the id passed to create is not used.
 */
package dorlaren.scratchscash.scratchwinapp;

public class PayoutSession {
    public static PayoutSession create(String id)
    {
        return new PayoutSession();
    }
}
