/*
 * Shows the current user's placed orders as rows built from a server reply. When its view is
 * created it finds the row container, sets up the session and posts the user's id to the report
 * endpoint. The reply is a JSON array whose first element carries a status code and whose later
 * elements are one order each. Each order becomes a row whose status text or read button depends
 * on whether it has been sent.
 */
package com.dorviRio.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorviRio.R;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.MySingleton;
import com.dorviRio.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends Fragment {
    LinearLayout linearLayoutContainer;
    SessionManager sessionManager;
    String url = MyConfig.URL+ "reportspecialplaced.php";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order,container,false);
        linearLayoutContainer=view.findViewById(R.id.linearLayoutContainer);
        // The session manager has to exist before getData runs, because the request reads the user
        // id from it when its parameters are built.
        sessionManager=new SessionManager(getActivity());
        getData();
        return view;
    }

    private void getData() {
        // Clears old rows so that a repeated load does not show each order twice.
        linearLayoutContainer.removeAllViews();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    // Element 0 is only a status record: if its code is not success, no rows are
                    // added and no message is shown. An empty array throws here and ends in the
                    // catch, leaving the list empty.
                    if(jsonArray.getJSONObject(0).getString("code").equals("success"))
                    {
                        // Starts at 1 to skip the status record, e.g. a reply of three elements
                        // gives two rows.
                        for (int i=1;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            String oid=jsonObject.getString("oid");
                            String name=jsonObject.getString("rname");
                            String language=jsonObject.getString("language");
                            String order_date=jsonObject.getString("order_date");
                            String is_send=jsonObject.getString("is_send");
                            // The list's own context: the fragment may have left its activity by now
                            LayoutInflater inflater=LayoutInflater.from(linearLayoutContainer.getContext());
                            // Inflated without a parent, so the row's root layout params are
                            // dropped and addView gives it the container's defaults.
                            View view=inflater.inflate(R.layout.layout_orderplaced,null);
                            TextView tvName=view.findViewById(R.id.tvName);
                            TextView tvOrderDate=view.findViewById(R.id.tvOrderDate);
                            TextView tvLanguage=view.findViewById(R.id.tvLanguage);
                            TextView tvStatus=view.findViewById(R.id.tvStatus);
                            Button btnRead=view.findViewById(R.id.btnRead);
                            tvName.setText(name);
                            tvOrderDate.setText(order_date);
                            tvLanguage.setText(language);
                            // Only an is_send of "1" counts as sent: the status text is hidden and
                            // the read button shown. Any other value hides the button and shows
                            // the ordered message instead.
                            if(is_send.equalsIgnoreCase("1"))
                            {
                                tvStatus.setVisibility(View.GONE);
                                btnRead.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tvStatus.setText("Ordered Successfully");
                                btnRead.setVisibility(View.GONE);
                            }

                            btnRead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            linearLayoutContainer.addView(view);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key stops the loop; rows added before it stay
                    // on screen and the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors leave the list empty; the user is told while the screen is shown.
                error.printStackTrace();
                if (isAdded()) {
                    MyConfig.myDialogDisplay(getActivity(), "Failed", "Sorry, something went wrong. Please try again.");
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> param=new HashMap<>();

                param.put("id",sessionManager.getId());
                return param;
            }
        };
        // Waits up to 100000 ms, i.e. 100 seconds, per attempt, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through MySingleton with the activity as context; the listeners above run later,
        // when the reply or error arrives.
        MySingleton.myGetMySingleton(getActivity()).myAddToRequest(stringRequest);
    }
}
