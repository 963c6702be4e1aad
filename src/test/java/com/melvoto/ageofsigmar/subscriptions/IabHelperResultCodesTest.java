package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.IabResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The result codes IabHelper hands its callers, which they branch on (0, 1, 7, -1005). */
@RunWith(RobolectricTestRunner.class)
public class IabHelperResultCodesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<IabResult> results = new ArrayList<>();
    private final IabHelper.OnIabPurchaseFinishedListener listener = (result, info) -> {
        results.add(result);
        assertNull(info);
    };

    @After
    public void forgetPurchases() {
        TestPurchases.clear();
    }

    private IabHelper readyHelper() {
        IabHelper helper = new IabHelper(activity, "key");
        helper.startSetup(result -> assertTrue(result.isSuccess()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.readyForUse());
        return helper;
    }

    @Test
    public void unpaidFlowsEndCancelledOrFailedAndOneRunsAtATime() throws Exception {
        IabHelper notSetUp = new IabHelper(activity, "key");
        notSetUp.launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.ashenhost", 1, listener);
        assertTrue(results.remove(0).isFailure());

        IabHelper helper = readyHelper();
        helper.launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.ashenhost", 2, listener);
        try {
            helper.launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.gildedwardens", 3, listener);
            fail("a second flow started while one runs");
        } catch (IabHelper.IabAsyncInProgressException expected) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, results.remove(0).getResponse());
        assertTrue(results.isEmpty());

        // A cancelled activity result of the running flow ends it; another request code is not the helper's.
        helper.launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.gildedwardens", 4, listener);
        assertFalse(helper.handleActivityResult(9876, Activity.RESULT_CANCELED, null));
        assertTrue(helper.handleActivityResult(4, Activity.RESULT_CANCELED, null));
        assertEquals(IabHelper.IABHELPER_USER_CANCELLED, results.remove(0).getResponse());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        // The client answering OK without the item bought is no success.
        helper.launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.gildedwardens", 5, listener);
        helper.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(
                new Purchase("{\"productId\":\"com.melvoto.sample.battletomes.ashenhost\"}", "")));
        assertTrue(results.remove(0).isFailure());
    }

    @Test
    public void anOwnedItemAnswersAlreadyOwnedAtOnce() throws Exception {
        TestPurchases.add(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"com.melvoto.sample.battletomes.ashenhost\"}", ""));
        readyHelper().launchPurchaseFlow(activity, "com.melvoto.sample.battletomes.ashenhost", 6, listener);
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, results.get(0).getResponse());
        assertTrue(results.get(0).isFailure());
    }
}
