/*
 * Shows the user's payout transactions by fetching each stored id's details from a server, one
 * request at a time. onCreate reads the ids from ScratchDbHelper.getPayoutIds and calls loadNext.
 * loadNext either starts a FetchTransactionTask for the id at index or, once index passes the end,
 * hands the collected records to a TransactionAdapter and dismisses the progress dialog. Each task
 * posts the id and returns the raw response text. On the main thread it then parses that text into
 * a PayoutRecord, advances index and calls loadNext again, so requests never overlap.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.digitalearner.scratchandearn.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOutTRansactions extends AppCompatActivity {
    ListView transactionList;
    ArrayList<PayoutRecord> transactions;
    private static TransactionAdapter transactionAdapter;
    ScratchDbHelper walletStore;
    ProgressDialog progressDialog;
    /**
     * Position in transactionIds of the next id to fetch; only onPostExecute advances it, after
     * the matching request has finished.
     */
    int index=0;
    ArrayList<String > transactionIds;
    public void loadNext(){
        // With two ids, index 0 starts a task. Its onPostExecute moves index to 1 and starts
        // another, and the next one moves it to 2 and lands in the else branch.
        if(index<transactionIds.size()) {
            new FetchTransactionTask().execute();
        }
        else{
            // The adapter is built once, after the last response, so the list stays empty until
            // every request has come back; records appear in id order, minus any that failed to
            // parse.
            transactionAdapter=new TransactionAdapter(transactions, getApplicationContext());
            transactionList.setAdapter(transactionAdapter);
            Toast.makeText(PayOutTRansactions.this,"Fnished",Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }
    private class FetchTransactionTask extends AsyncTask<Void,Void,String>
    {


        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;

            StringBuilder result = new StringBuilder();

            try {
                URL url = new URL("https://payouts.example/index.php/paymentprocess/getTransactionDetailsById");
                urlConnection=  (HttpURLConnection)url.openConnection();


                try {
                    urlConnection.setRequestMethod("POST");


                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);


                    Uri.Builder uriBuilder = new Uri.Builder();

                    // Reading index on the background thread picks this task's id, because index
                    // changes only in onPostExecute, after this task's work is done.
                    uriBuilder.appendQueryParameter("Id",  transactionIds.get(index) );
                    String query = uriBuilder.build().getEncodedQuery();
                    OutputStream os = urlConnection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(query);
                    writer.flush();
                    writer.close();


                    os.close();
                    BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;

                    while ((line = reader.readLine()) != null) {

                        result.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                urlConnection.disconnect();
            }
            // If the request throws, the exception is only printed, and whatever was read so far,
            // possibly an empty string, is returned.
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result)
        {
            index++;
            try {

                // An empty or non-JSON response makes this throw JSONException, as does any of the
                // eight keys being absent, and that record is then dropped.
                JSONObject jsonObject=new JSONObject(result);
                PayoutRecord record=new PayoutRecord(
                        jsonObject.getString("Date_"),
                        jsonObject.getString("Id"),
                        jsonObject.getString("Status"),
                        jsonObject.getString("amount"),
                        jsonObject.getString("attachmenturl"),
                        jsonObject.getString("mobileNumber"),
                        jsonObject.getString("paymentType"),
                        jsonObject.getString("message")
                );

                transactions.add(record);




            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached whether or not the parse succeeds, so a bad response only skips its id; the
            // list is still set and the progress dialog dismissed.
            loadNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_out_transactions);
        transactionList=findViewById(R.id.list);
        transactions=new ArrayList<>();
        progressDialog=new ProgressDialog(this);
        walletStore=new ScratchDbHelper(PayOutTRansactions.this);
        transactionIds=walletStore.getPayoutIds();
        // With no ids the method returns before the dialog is shown, so no adapter is ever set on
        // the list.
        if(transactionIds.size()==0){
            Toast.makeText(PayOutTRansactions.this,"आपने अभितक एक भी पे-आऊट ट्रांजेक्शन नहीं किया है",Toast.LENGTH_LONG).show();
            return;
        }

        progressDialog.show();

        loadNext();
     
    }
}
