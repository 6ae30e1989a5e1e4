/*
 * Drives the whole Me screen through the launcher against a local stub server, with one test per
 * job. Each test launches with a chosen token through StartApp.launch, which returns once the
 * loading dialog closes. It then reads the fragment's package-private view fields, clicks views by
 * id and checks the ACTION_VIEW addresses they start. open() runs the main looper once after a
 * click, while waitFor() polls it for up to ten seconds as later answers arrive.
 */
package com.evritro.sunwukong.qxz.me;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evritro.sunwukong.MainActivity;
import com.evritro.sunwukong.R;
import com.evritro.sunwukong.StartApp;
import com.evritro.sunwukong.base.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static com.evritro.sunwukong.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me screen's jobs, from the launcher against the stubs/ server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server pick a free port, which StartApp.launch copies into
        // Constant.Base_Url through server.url.
        server = new StubServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MeFragment launch(String token) {
        activity = StartApp.launch(server, token);
        // MainActivity adds MeFragment to android.R.id.content, so that id finds it.
        return (MeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Clicks the view and returns the address of the ACTION_VIEW intent it started. */
    private String open(int id) {
        // Idling the main looper runs anything the click posted before the started intent is read.
        // getNextStartedActivity also consumes that intent, so each open sees only its own click.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A click that starts nothing leaves intent null, so this line throws and fails the test.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    // Build and start

    @Test
    public void launcherBindsEveryFieldAndUnbindClearsThem() throws Exception {
        MeFragment fragment = launch(StartApp.USER);
        List<Field> views = new ArrayList<>();
        // Reflection counts every declared View-typed field, so adding or removing one means
        // changing the 26 below.
        for (Field field : MeFragment.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                views.add(field);
                assertNotNull(field.getName(), field.get(fragment));
            }
        }
        assertEquals(26, views.size());
        // commitNow removes the fragment at once, running onDestroyView, which nulls every bound
        // field.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        for (Field field : views) {
            assertNull(field.getName(), field.get(fragment));
        }
        // Unbinding a second time throws, so onDestroyView must not run twice for one view.
        assertThrows(IllegalStateException.class, fragment::onDestroyView);
    }

    @Test
    public void layoutWithoutABoundIdFailsNamingTheField() {
        // An empty FrameLayout has none of the layout's ids, so binding fails at the first
        // required field, mivHead.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new MeFragment_ViewBinding<>(new MeFragment(), new FrameLayout(RuntimeEnvironment.getApplication())));
        assertTrue(e.getMessage(), e.getMessage().contains("field 'mivHead'"));
    }

    // Profile

    @Test
    public void profileFillsTheScreen() {
        MeFragment f = launch(StartApp.USER);
        // The expected texts come from the stub server's answer for user 1001, joined in this
        // field order.
        assertEquals("Monkey King|138****0001|Master ID: 1001|Today: 1.25|Balance: 36.80|Withdrawn: 120.00"
                        + "|Valid disciples: 12|All disciples: 30|Disciples' disciples: 57"
                        + "|Share an article: earn 0.10 a read|Invite a disciple: earn 1.00|Level: Gold"
                        + "|Master level: Senior master|Registered 45 days ago|Disciple 1004 earned you 0.20",
                texts(f.mtvNick, f.mtvPhone, f.mtvShifuID, f.mtvTodayEarn, f.mtvBalance, f.mtvWithdrawCount,
                        f.mtvDescCount, f.mtvTotalDescCount, f.mtvDescDescCount, f.mtvShareTips, f.mtvInviteTips,
                        f.mtvLevel, f.mtvShareLevel, f.mtvRegisterDay, (TextView) f.mVFAcceptAwardTip.getChildAt(1)));
        // One letter per view, V for visible: the phone is shown, the bind-phone and invite-code
        // rows are hidden, and the award tips and banner are shown.
        assertEquals("V--VV", shown(f.mtvPhone, f.mBindPhone, f.mviewInputCode, f.mviewAcceptAward, f.mivBanner));
        assertTrue(f.mVFAcceptAwardTip.isFlipping());
        // iv_qxz_me_ad is the banner, opened with the bannerLink from the profile.
        assertEquals("https://www.example.com/banner", open(R.id.iv_qxz_me_ad));
        // Waits, ten seconds at most, until mivHead no longer holds a plain BitmapDrawable.
        waitFor(() -> !(f.mivHead.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void profileWithoutPhoneBannerAwardsOrMaster() {
        // User 1002's answer has no phone, banner, award tips or master, which flips every check
        // to "-VV--".
        MeFragment f = launch("{\"uid\":\"1002\",\"token\":\"t-1002\"}");
        assertEquals("New Pilgrim", text(f.mtvNick));
        assertEquals("-VV--", shown(f.mtvPhone, f.mBindPhone, f.mviewInputCode, f.mviewAcceptAward, f.mivBanner));
    }

    private static String texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(text(view));
        }
        return String.join("|", texts);
    }

    private static String shown(View... views) {
        StringBuilder shown = new StringBuilder();
        for (View view : views) {
            shown.append(view.getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return shown.toString();
    }

    @Test
    public void unknownUserGetsTheServersMessageAndAnUnchangedScreen() {
        // A wrong token for user 1001 gets a refused answer; its msg is toasted and the nick keeps
        // its empty layout text.
        MeFragment fragment = launch("{\"uid\":\"1001\",\"token\":\"stolen\"}");
        assertEquals("Unknown user, please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(fragment.mtvNick));
    }

    // Config

    @Test
    public void configIsStoredAndOpensTheQqGroupAndStaffService() {
        MeFragment fragment = launch(StartApp.USER);
        // The QQ row changes only after the config answer arrives, so the test waits for the tips
        // text.
        waitFor(() -> text(fragment.mtvAddQQ).equals("QQ group: 123456789"));
        // The config answer also fills the other Constant fields, checked here through three of
        // them.
        assertEquals("123456789", Constant.SERVICE_QQ.getQqNumber());
        assertEquals("com.example.cheat", Constant.BLACK_APP_LIST.get(0).packageName);
        assertEquals("wx-app", Constant.WEICHAT_APPID);
        assertEquals("https://www.example.com/qq/group", open(R.id.tv_add_qq));
        assertEquals("https://www.example.com/staff/service", open(R.id.iv_staff_service));
    }

    // Float icon

    @Test
    public void floatIconShowsOpensItsLinkAndCloses() {
        MeFragment fragment = launch(StartApp.USER);
        // The icon appears only after the config answer says "1" and the float-icon answer
        // follows.
        waitFor(() -> fragment.mViewShareActivity.getVisibility() == View.VISIBLE);
        assertEquals("https://www.example.com/share/activity", open(R.id.iv_share_activity));
        // Calling the callback directly with "0" hides the icon without a request.
        fragment.showFloatIcon("0");
        assertEquals(View.GONE, fragment.mViewShareActivity.getVisibility());
        // "1" starts a new float-icon request, so the icon shows again only after waiting.
        fragment.showFloatIcon("1");
        waitFor(() -> fragment.mViewShareActivity.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_share_activity_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.mViewShareActivity.getVisibility());
    }

    // Notices

    @Test
    public void noticesFillTheMarqueeAndBothLists() {
        MeFragment fragment = launch(StartApp.USER);
        ViewFlipper marquee = fragment.mMarqueetv;
        // Notices come from their own request, so the marquee may still be empty when launch
        // returns.
        waitFor(() -> marquee.getChildCount() > 0);
        assertEquals("1003 withdrew 10.00|1004 withdrew 5.00",
                texts((TextView) marquee.getChildAt(0), (TextView) marquee.getChildAt(1)));
        assertEquals(2, marquee.getChildCount());
        assertTrue(marquee.isFlipping());
        assertEquals("[Withdrawals arrive within a day, New disciples earn 0.30]", items(fragment.mRecy));
        assertEquals("[Read the tutorial first]", items(fragment.mRecyTextNotification));
    }

    private static String items(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding each position through the adapter reads every item, not only the rows the
            // list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            items.add(text((TextView) holder.itemView));
        }
        return items.toString();
    }

    // Navigation

    @Test
    public void rowsOpenTheirPagesWithTheUsersParameters() {
        launch(StartApp.USER);
        int[] ids = {R.id.tv_today_earn, R.id.iv_card_more, R.id.tv_withdraw, R.id.lay_desc_contri,
                R.id.lay_desc_info, R.id.lay_level, R.id.tv_share_level, R.id.lay_teach, R.id.lay_setting,
                R.id.lay_sign_activity, R.id.lay_input_code, R.id.lay_share_tips, R.id.lay_invite_tips};
        String[] pages = {"today_earn", "today_earn", "withdraw", "desc_contri", "desc_count", "level",
                "teacher_level", "teach", "setting", "sign_activity", "invite_code", "share", "apprentice"};
        for (int i = 0; i < ids.length; i++) {
            Uri uri = Uri.parse(open(ids[i]));
            // clearQuery strips the user's parameters so that the page path is compared alone, and
            // the two checks below read the parameters back.
            assertEquals(server.url + "page/" + pages[i], uri.buildUpon().clearQuery().build().toString());
            assertEquals("1001", uri.getQueryParameter("uid"));
            assertEquals("t-1001", uri.getQueryParameter("token"));
        }
    }
}
