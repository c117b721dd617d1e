/*
 * Shows the shops that sell one product, identified by the "p_id" extra, and lets the user
 * message, visit or call each shop. onCreate closes at once without that extra, prepares a Google
 * sign-in client, then posts the product id to shopbypid.php in the background and parses the JSON
 * reply into allShops; initShopView then fills the list or closes when nothing came back. A
 * message is written in a dialog, checked, and followed by Google sign-in with request code 1000;
 * onActivityResult hands the result to handleSignInResult, which builds a UMsg from the dialog
 * fields and the account email, posts it to umsgins.php and signs out. The dialog field links
 * sendmsg and handleSignInResult, so sendmsg has to run before a sign-in result arrives.
 */
package com.mobile.mobileprice;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mobile.adapter.AsyncTask;
import com.mobile.adapter.RecycleItemAdapter;
import com.mobile.adapter.RecycleItemClickListener;
import com.mobile.module.UMsg;
import com.mobile.module.shopsbyid.AllShops;
import com.mobile.module.shopsbyid.Datum;
import com.utils.VLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShopListActivity extends BaseActivity {

    /**
     * Stays null when the request or parsing fails, which initShopView treats the same as an empty
     * list.
     */
    AllShops allShops;
    /**
     * Used to start sign-in for each message and to sign out afterwards.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Dialog from the latest sendmsg call; handleSignInResult reads the inputs from it after
     * sign-in returns.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);

        setSupportActionBar(findViewById(R.id.toolbar));
        // Without a product id there is nothing to look up; the return keeps the rest of onCreate
        // from running after finish.
        if (!getIntent().hasExtra("p_id")) {
            finish();
            return;
        }

        // Asks for an ID token for the configured server client id, plus the email address, which
        // becomes the sender address of a message.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        (new AsyncTask(ShopListActivity.this, new AsyncTask.setOnAsynListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void doInBackground() {

                // Posts the product id with the shared SIGNATURE; any network, body or JSON
                // exception is printed and swallowed, leaving allShops unchanged.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("p_id", getIntent().getStringExtra("p_id"));
                builder.add("signature", SIGNATURE);

                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(BuildConfig.SERVER_URL + "shopbypid.php")
                            .post(builder.build())
                            .build();

                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    allShops = gson.fromJson(jsonData, AllShops.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs whatever the background outcome was, so initShopView is the single place that
            // handles a missing result.
            @Override
            public void onPostExecute() {
                initShopView();
            }
        })).execute();
    }

    public void initShopView() {

        // Null means the request or parsing failed, an empty data list means the server found no
        // shop; both show a toast and close the screen.
        if (allShops == null || allShops.getData().size() == 0) {
            Toast.makeText(this, "No shop found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        RecyclerView shopView = findViewById(R.id.shop_rycle);
        shopView.setLayoutManager(new LinearLayoutManager(ShopListActivity.this, LinearLayoutManager.VERTICAL, false));
        shopView.setAdapter(new RecycleItemAdapter(ShopListActivity.this, new RecycleItemClickListener() {
            @Override
            public int getLayout() {
                return R.layout.layout_shop_item;
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public int getItemCount() {
                return allShops.getData().size();
            }

            @Override
            public void itemHolder(View itemView) {
            }

            @Override
            public void onBindViewHolder(RecycleItemAdapter.RecycleItemHolder holder, final int position) {

                // Final so the click listeners made in this bind use this row's shop.
                final Datum shop = allShops.getData().get(position);

                Glide.with(ShopListActivity.this).load(shop.getShopLogo())
                        .error(R.drawable.profile_thumb)
                        .placeholder(R.drawable.profile_thumb)
                        .into((ImageView) holder.itemView.findViewById(R.id.shop_thum));

                ((TextView) holder.itemView.findViewById(R.id.shop_price)).setText(shop.getPPrice() + " " + shop.getSppUnitName());
                ((TextView) holder.itemView.findViewById(R.id.shop_title)).setText(shop.getShopTitle());
                ((TextView) holder.itemView.findViewById(R.id.shop_det)).setText(shop.getShopDescription());

                holder.itemView.findViewById(R.id.shop_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendmsg(position);
                    }
                });

                holder.itemView.findViewById(R.id.shop_purchase).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens shopsite.php with the shop and product ids as query values; e.g.
                        // sid 5 and pid 12 give "shopsite.php?sid=5&pid=12".
                        intent.setData(Uri.parse(String.format(BuildConfig.SERVER_URL + "shopsite.php?sid=%s&pid=%s", shop.getSId(), shop.getPId())));
                        startActivity(intent);
                    }
                });
                holder.itemView.findViewById(R.id.shop_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked before any permission prompt, so a bad number never triggers
                        // one; the toast appends the raw number directly after the text.
                        if (!isValidPhoneNumber(shop.getShopPhone())) {
                            Toast.makeText(ShopListActivity.this, "Invalid phone number" + shop.getShopPhone(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Without CALL_PHONE, Dexter requests it and the call is placed only in
                        // the grant callback; denial and rationale do nothing, and the return
                        // stops a call without permission.
                        if (ActivityCompat.checkSelfPermission(ShopListActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Dexter.withActivity(ShopListActivity.this)
                                    .withPermission(Manifest.permission.CALL_PHONE)
                                    .withListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shop.getShopPhone()));
                                            startActivity(in);
                                        }

                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                        }
                                    })
                                    .check();
                            return;
                        }

                        // Permission already held, so call straight away.
                        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shop.getShopPhone()));
                        startActivity(in);
                    }
                });
            }

        }));
    }

    /**
     * Null and lengths outside 6 to 13 are rejected before the pattern runs; e.g. "12345" (5
     * chars) fails at once, while "0123456789" (10 chars) goes on to Patterns.PHONE.
     */
    public final static boolean isValidPhoneNumber(CharSequence target) {
        if (target == null || target.length() < 6 || target.length() > 13) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    private void sendmsg(final int possition) {
        // A new dialog per call replaces the field; ColorDrawable(0) gives the window a
        // transparent background so only the layout draws.
        dialog = new Dialog(ShopListActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.layout_msg_dlg);

        SignInButton sign_in_button = dialog.findViewById(R.id.sign_in_button);
        sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText input_name = dialog.findViewById(R.id.input_name);
                // Stores the shop id on the name field so handleSignInResult, which only has the
                // dialog, knows which shop the message is for.
                input_name.setTag(allShops.getData().get(possition).getSId());
                EditText input_comment = dialog.findViewById(R.id.input_comment);

                // Name and comment must have at least 3 characters; a shorter one shows an error
                // and stops before sign-in starts.
                if (input_name.getText().toString().length() < 3) {
                    input_name.setError("Invalid (min 4 char)");
                    return;
                }

                if (input_comment.getText().toString().length() < 3) {
                    input_comment.setError("Invalid (min 4 char)");
                    return;
                }

                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // Request code 1000 must match the check in onActivityResult.
                startActivityForResult(signInIntent, 1000);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; then only a log line is
     * written, nothing is sent and no sign-out runs. The phone field is sent unchecked, and the
     * shop id is read back from the tag set in sendmsg.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            EditText input_name = dialog.findViewById(R.id.input_name);
            EditText input_phn = dialog.findViewById(R.id.input_phn);
            EditText input_comment = dialog.findViewById(R.id.input_comment);

            UMsg msg = new UMsg();
            msg.setCMail(account.getEmail());
            msg.setCComment(input_comment.getText().toString());
            msg.setCPhone(input_phn.getText().toString());
            msg.setCName(input_name.getText().toString());
            msg.setCPid(getIntent().getStringExtra("p_id"));
            msg.setCSid(input_name.getTag().toString());
            msg.setExtra(getIntent().getStringExtra("fname"));

            // The whole message travels as one JSON string in the "umsg" form field.
            final String umsgData = new Gson().toJson(msg);
            VLog.w(umsgData);

            (new AsyncTask(ShopListActivity.this, new AsyncTask.setOnAsynListener() {
                // Kept as the toast text if the request throws; otherwise replaced with the
                // server's reply body.
                String response = "Error in connection";

                @Override
                public void onPreExecute() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }

                @Override
                public void doInBackground() {

                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("umsg", umsgData);
                    builder.add("signature", SIGNATURE);

                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(BuildConfig.SERVER_URL + "umsgins.php")
                                .post(builder.build())
                                .build();

                        Response responseJ = client.newCall(request).execute();
                        response = responseJ.body().string();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPostExecute() {

                    // Close the dialog before showing the server's reply.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Toast.makeText(ShopListActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            })).execute();

            // Sign-out starts right after the upload is launched; the email is already inside
            // umsgData, so the upload does not need the account to stay signed in.
            signOut();

        } catch (ApiException e) {
            VLog.w("handleSignInResult:error", e.getMessage());
        }
    }

    private void signOut() {
        // The completion listener is empty, so the outcome of sign-out is not checked.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @Override
    void updateProfile() {

    }
}
