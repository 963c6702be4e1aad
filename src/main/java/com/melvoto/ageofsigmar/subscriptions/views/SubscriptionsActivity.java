package com.melvoto.ageofsigmar.subscriptions.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.IabResult;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.utils.Util;
import com.melvoto.ageofsigmar.subscriptions.models.Subscription;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the stored subscriptions with their price and state, and buys one through the billing
 * helper. The subscribed flags come from the billing inventory, so after a purchase the content
 * is set up again, which rewrites them; the list follows the stored rows. The result is RESULT_OK
 * once any subscription is active.
 */
public class SubscriptionsActivity extends AppCompatActivity
        implements RealmChangeListener<RealmResults<Subscription>> {

    private static final String TAG = "SubscriptionsActivity";
    private static final int REQ_SUBSCRIBE = 27394;

    private Realm realm;
    private RealmResults<Subscription> subscriptions;
    private SubscriptionAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.subscriptions_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.subscriptions_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        realm = Realm.getDefaultInstance();
        subscriptions = new SubscriptionCollection(realm).get();
        subscriptions.addChangeListener(this);
        adapter = new SubscriptionAdapter();
        recyclerView.setAdapter(adapter);
        onChange(subscriptions);
    }

    @Override
    public void onChange(RealmResults<Subscription> results) {
        if (new SubscriptionCollection(realm).anyActiveSubscriptions()) {
            setResult(RESULT_OK);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IabHelper iabHelper = ApiManager.getIabHelper();
        if (iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.removeChangeListener(this);
        realm.close();
    }

    private void subscribe(Subscription subscription) {
        IabHelper iabHelper = ApiManager.getIabHelper();
        if (iabHelper == null || !iabHelper.readyForUse()) {
            Snackbar.make(recyclerView, R.string.subscriptions_billing_unavailable, Snackbar.LENGTH_LONG).show();
            return;
        }
        try {
            iabHelper.launchSubscriptionPurchaseFlow(this, subscription.getIdentifier(), REQ_SUBSCRIBE, purchaseFinished);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    private final IabHelper.OnIabPurchaseFinishedListener purchaseFinished = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (isFinishing()) {
                return;
            }
            if (result.isSuccess() || result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                Snackbar.make(recyclerView, result.isSuccess() ? R.string.subscriptions_subscribed
                        : R.string.subscriptions_already_subscribed, Snackbar.LENGTH_LONG).show();
                ApiManager.setUpContent(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        Util.log("Subscriptions refreshed after purchase.");
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        Util.log("Content not refreshed after purchase.", t);
                    }
                });
            } else if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED
                    || result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
                Util.log("User cancelled subscription purchase.");
            } else {
                Snackbar.make(recyclerView, R.string.subscriptions_purchase_error, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    private class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionHolder> {

        @NonNull
        @Override
        public SubscriptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription, parent, false);
            return new SubscriptionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SubscriptionHolder holder, int position) {
            final Subscription subscription = subscriptions.get(position);
            holder.name.setText(subscription.getName());
            holder.description.setText(subscription.getDescription());
            holder.price.setText(TextUtils.isEmpty(subscription.getPrice())
                    ? getString(R.string.subscriptions_price_unknown) : subscription.getPrice());
            holder.button.setText(subscription.isSubscribed() ? R.string.subscriptions_button_subscribed
                    : R.string.subscriptions_button_subscribe);
            holder.button.setEnabled(!subscription.isSubscribed());
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribe(subscription);
                }
            });
        }

        @Override
        public int getItemCount() {
            return subscriptions.size();
        }
    }

    static class SubscriptionHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final TextView price;
        final Button button;

        SubscriptionHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_subscription_name);
            description = itemView.findViewById(R.id.row_subscription_description);
            price = itemView.findViewById(R.id.row_subscription_price);
            button = itemView.findViewById(R.id.row_subscription_button);
        }
    }
}
