/*
 * Tests the exchange center reached from the personal center. A guest first completes two event
 * tasks through SdkHttpData, and the test then opens the page and checks its two tab titles. On
 * the gift tab it reads the first row, clicks its copy button, and checks the clipboard and the
 * toast; a further load-more must end in the no-more toast. The prize tab's first row is checked
 * last. The tab helper finds each tab among the page's child fragments, and firstCode waits for a
 * list to fill before reading its first row.
 */
package com.velvonex.sdk.usercenter.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.UserCenterTestBase;
import com.velvonex.sdk.usercenter.databinding.JhGiftCodeItemLayoutBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterExchangeCodeFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterGiftCodeFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPhysicalCodeFragmentBinding;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The exchange center: the player's gift codes and physical prize codes. */
public class ExchangeCodeTest extends UserCenterTestBase {

    /**
     * Returns the first child fragment of the opened page that is an instance of type. An
     * AssertionError naming the class is thrown when none is, so a missing tab fails here with a
     * message instead of as a null later.
     */
    private static <F extends Fragment> F tab(ActivityController<ContainerActivity> page, Class<F> type) {
        for (Fragment fragment : page(page).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static JhGiftCodeItemLayoutBinding firstCode(ByRecyclerView list) {
        // The list fills asynchronously. Without this wait and the layout pass,
        // findViewHolderForAdapterPosition(0) gives null because no row has been bound yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void giftAndPrizeCodesTheEventsAwardedAreListedAndCopied() {
        loginGuest();
        // the event page's tasks: one awards a gift code, the other a prize code
        int[] done = {0};
        // Each callback adds 1 on code 0 and 100 otherwise, so done reaches exactly 2 only when
        // both tasks succeed. One failure makes it 101 and the await times out.
        SdkHttpData.getInstance().taskComplete("1", "1", (code, message) -> done[0] += code == 0 ? 1 : 100);
        SdkHttpData.getInstance().taskComplete("3", "1", (code, message) -> done[0] += code == 0 ? 1 : 100);
        await(() -> done[0] == 2);
        openRow(openPersonalCenter(), "exchangeCenter");
        ActivityController<ContainerActivity> page = nextPage(PersonalCenterExchangeCodeFragment.class);
        JhPersonalCenterExchangeCodeFragmentBinding screen = binding(page(page));
        assertEquals("Gift codes", screen.jhTabs.getTabAt(0).getText().toString());
        assertEquals("Prize codes", screen.jhTabs.getTabAt(1).getText().toString());

        PersonalCenterGiftCodeFragment gifts = tab(page, PersonalCenterGiftCodeFragment.class);
        JhGiftCodeItemLayoutBinding gift = firstCode(((JhPersonalCenterGiftCodeFragmentBinding) binding(gifts)).jhRecyclerView);
        assertEquals("Starter pack", gift.jhTvGiftName.getText().toString());
        gift.jhTvCopyExchangeCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be the code text the row shows.
        assertEquals(gift.jhTvExchangeCode.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.jh_copy_success), ShadowToast.getTextOfLatestToast());
        // Calling onLoadMore directly asks for the next page. The await passes only once the
        // no-more footer text has shown as a toast.
        gifts.onLoadMore();
        await(() -> app().getString(R.string.jh_by_footer_no_more).equals(ShadowToast.getTextOfLatestToast()));

        PersonalCenterPhysicalCodeFragment prizes = tab(page, PersonalCenterPhysicalCodeFragment.class);
        JhGiftCodeItemLayoutBinding prize = firstCode(((JhPersonalCenterPhysicalCodeFragmentBinding) binding(prizes)).jhRecyclerView);
        assertEquals("Game T-shirt", prize.jhTvGiftName.getText().toString());
    }
}
