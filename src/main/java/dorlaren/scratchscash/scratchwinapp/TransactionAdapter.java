/*
 * Turns a list of PayoutRecord objects into list rows built from the row_item layout. getView
 * reuses a recycled row when Android passes one, finding its TextViews through the ViewHolder
 * stored as the view's tag, and otherwise inflates and tags a new row. Each row shows labelled
 * date, amount, method and mobile, shows the message only when it is non-empty, and colors the
 * status by its exact text.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.digitalearner.scratchandearn.R;

import java.util.ArrayList;

public class TransactionAdapter extends ArrayAdapter<PayoutRecord> {

    /**
     * Caches the six TextViews of one row so findViewById runs only when the row is first
     * inflated.
     */
    private static class ViewHolder
    {
        TextView dateText;
        TextView mobileText;

        TextView paymentTypeText;

        TextView amountText;

        TextView messageText;

        TextView statusText;
    }
    public TransactionAdapter(ArrayList<PayoutRecord>records,Context context)
    {
        super(context,R.layout.row_item,records);

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PayoutRecord record = getItem(position);
        ViewHolder holder;
        if(convertView==null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.row_item,parent,false);
            holder.dateText = convertView.findViewById(R.id.txtDate_);
            holder.amountText = convertView.findViewById(R.id.txtamount);
            holder.paymentTypeText = convertView.findViewById(R.id.txtpaymentType);
            holder.mobileText = convertView.findViewById(R.id.txtmobileNumber);
            holder.messageText = convertView.findViewById(R.id.txtmessage);
            holder.statusText = convertView.findViewById(R.id.txtStatus);
            // The tag is what lets the else branch below recover the holder from a recycled view.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dateText.setText("Date="+record.getDate());
        holder.amountText.setText("Amount ="+record.getAmount());
        holder.paymentTypeText.setText("Payment Method="+record.getPaymentType());
        holder.mobileText.setText("Payment Mobile = "+record.getMobile());
        // Visibility is set in both branches because a recycled row may still carry the setting of
        // the record it showed before.
        if(!record.getMessage().equals(""))
        {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageText.setText(record.getMessage());
        }
        else
        {
            holder.messageText.setVisibility(View.GONE);
        }
        holder.statusText.setText("Status="+record.getStatus());
        // Matches are exact and case-sensitive: Paid gets green with black text, Under Review and
        // Processing for Payment blue with white, Rejected red with black; any other status sets
        // no colors, so the row keeps whatever its view last had.
        if(record.getStatus().equals("Paid"))
        {
            holder.statusText.setBackgroundColor(Color.GREEN);
            holder.statusText.setTextColor(Color.BLACK);

        }
        else
        {
            if(record.getStatus().equals("Under Review"))
            {
                holder.statusText.setBackgroundColor(Color.BLUE);
                holder.statusText.setTextColor(Color.WHITE);
            }
            else
            {
                if(!record.getStatus().equals("Rejected"))
                {
                    if(record.getStatus().equals("Processing for Payment"))
                    {
                        holder.statusText.setBackgroundColor(Color.BLUE);
                        holder.statusText.setTextColor(Color.WHITE);
                    }
                }
                else
                {
                    holder.statusText.setBackgroundColor(Color.RED);
                    holder.statusText.setTextColor(Color.BLACK);
                }
            }
        }

        return convertView;
    }
}
