/*
 * Binds a MeFragment's views to its fields and click handlers in the Butter Knife style. The
 * constructor looks up each view by resource ID inside the given source view. Typed views go into
 * the target's fields, and a DebouncingOnClickListener is attached to each clickable view to
 * forward clicks to a target method. Each view that gets a listener is also kept in a private
 * field. unbind reverses all of this: it nulls the target's fields, detaches every stored listener
 * and drops the target, so a second unbind call throws.
 */
package com.evritro.sunwukong.qxz.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.sunwukong.R;

/**
 * T is bounded by MeFragment, so the same binding also serves any subclass that carries these
 * fields and handler methods.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, and unbind uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * These view fields exist only for views that receive a click listener. They keep a reference so
   * unbind can remove the listener later, since views bound only to fields need no such cleanup.
   */
  private View view2131296883;

  private View view2131296525;

  private View view2131296750;

  private View view2131296476;

  private View view2131296470;

  private View view2131296855;

  private View view2131296482;

  private View view2131296562;

  private View view2131296556;

  private View view2131296527;

  private View view2131296898;

  private View view2131296513;

  private View view2131296528;

  private View view2131296540;

  private View view2131296439;

  private View view2131296516;

  private View view2131296477;

  private View view2131296558;

  /**
   * Precondition: every resource ID used below must exist under source. Utils.findRequiredView
   * throws when a view is missing, and the quoted description string goes into that error message.
   * Binding therefore fails on the first absent view, and the fields after it stay unset.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    target.mtvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mtvNick'", TextView.class);
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvPhone'", TextView.class);
    // mBindPhone and the other fields bound with findRequiredView take a plain View, so no cast is
    // done.
    target.mBindPhone = Utils.findRequiredView(source, R.id.lay_bind_phone, "field 'mBindPhone'");
    target.mtvShifuID = Utils.findRequiredViewAsType(source, R.id.tv_shifu_ID, "field 'mtvShifuID'", TextView.class);
    // A view that needs both a field and a listener is looked up once. castView then gives the
    // typed field, while the untyped reference is used to attach the listener and is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_today_earn, "field 'mtvTodayEarn' and method 'goTodayEarn'");
    target.mtvTodayEarn = Utils.castView(view, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    view2131296883 = view;
    // Butter Knife's debouncing listener ignores repeated taps until its enabled flag is reset on
    // the next main-thread pass. That flag is shared by all such listeners, so two bound views
    // tapped within the same frame run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    target.mtvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mtvBalance'", TextView.class);
    target.mtvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'mtvWithdrawCount'", TextView.class);
    target.mtvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    target.mtvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'mtvShareTips'", TextView.class);
    target.mtvInviteTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_tips, "field 'mtvInviteTips'", TextView.class);
    // mviewInputCode is declared as a View, so the found view is assigned directly without
    // castView.
    view = Utils.findRequiredView(source, R.id.lay_input_code, "field 'mviewInputCode' and method 'inputInviteCode'");
    target.mviewInputCode = view;
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_qq, "field 'mtvAddQQ' and method 'goAddQQ'");
    target.mtvAddQQ = Utils.castView(view, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.rcy_notices, "field 'mRecy'", RecyclerView.class);
    target.mViewShareActivity = Utils.findRequiredView(source, R.id.view_share_activity, "field 'mViewShareActivity'");
    // iv_share_activity opens the share activity through onClickShareActivity;
    // iv_share_activity_close, bound further down, calls closeShareActivity.
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "field 'mivShareActivity' and method 'onClickShareActivity'");
    target.mivShareActivity = Utils.castView(view, R.id.iv_share_activity, "field 'mivShareActivity'", ImageView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareActivity();
      }
    });
    // mMarqueetv and mVFAcceptAwardTip are ViewFlippers; castView-style checks make binding fail
    // if the layout uses another view type under these IDs.
    target.mMarqueetv = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mMarqueetv'", ViewFlipper.class);
    target.mRecyTextNotification = Utils.findRequiredViewAsType(source, R.id.rcy_text_notification, "field 'mRecyTextNotification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_qxz_me_ad, "field 'mivBanner' and method 'goBannerAd'");
    target.mivBanner = Utils.castView(view, R.id.iv_qxz_me_ad, "field 'mivBanner'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBannerAd();
      }
    });
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_level, "field 'mtvShareLevel' and method 'goTeacherLevel'");
    target.mtvShareLevel = Utils.castView(view, R.id.tv_share_level, "field 'mtvShareLevel'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeacherLevel();
      }
    });
    target.mtvRegisterDay = Utils.findRequiredViewAsType(source, R.id.tv_register_day, "field 'mtvRegisterDay'", TextView.class);
    target.mVFAcceptAwardTip = Utils.findRequiredViewAsType(source, R.id.view_flipper_accept_award_tip, "field 'mVFAcceptAwardTip'", ViewFlipper.class);
    target.mviewAcceptAward = Utils.findRequiredView(source, R.id.lay_accept_award, "field 'mviewAcceptAward'");
    // From here on, views are bound for clicks only: the target gets no field for them, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_staff_service, "method 'goStaffService'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStaffService();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_teach, "method 'goTeach'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeach();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_tips, "method 'share'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invite_tips, "method 'apprentice'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apprentice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_contri, "method 'goDescContri'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescContri();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_level, "method 'goLevel'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "method 'goSetting'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    // iv_card_more routes to goTodayEarn, the same handler as tv_today_earn, so two views open one
    // screen.
    view = Utils.findRequiredView(source, R.id.iv_card_more, "method 'goTodayEarn'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_info, "method 'goDescCount'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescCount();
      }
    });
    // Close control for the share activity view; it pairs with the iv_share_activity click above.
    view = Utils.findRequiredView(source, R.id.iv_share_activity_close, "method 'closeShareActivity'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShareActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sign_activity, "method 'goSignActivity'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignActivity();
      }
    });
  }

  /**
   * Must be called at most once per binding and after the constructor has completed. Every stored
   * view field is dereferenced without a check, so all of them must have been set.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guard against double unbinding: once target is null, a second call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the view hierarchy be released while the fragment
    // object itself may live on.
    target.mivHead = null;
    target.mtvNick = null;
    target.mtvPhone = null;
    target.mBindPhone = null;
    target.mtvShifuID = null;
    target.mtvTodayEarn = null;
    target.mtvBalance = null;
    target.mtvWithdrawCount = null;
    target.mtvDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvShareTips = null;
    target.mtvInviteTips = null;
    target.mviewInputCode = null;
    target.mtvAddQQ = null;
    target.mRecy = null;
    target.mViewShareActivity = null;
    target.mivShareActivity = null;
    target.mMarqueetv = null;
    target.mRecyTextNotification = null;
    target.mivBanner = null;
    target.mtvLevel = null;
    target.mtvShareLevel = null;
    target.mtvRegisterDay = null;
    target.mVFAcceptAwardTip = null;
    target.mviewAcceptAward = null;

    // Each anonymous listener captures target. Removing it breaks the link from the view back to
    // the fragment, and nulling the field drops this binding's own reference.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    // Cleared last, after all fields and listeners, so the guard at the top only trips once
    // everything above has run.
    this.target = null;
  }
}
