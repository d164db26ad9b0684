/*
 * Shows a bottom rating dialog with five stars, a rate button, an exit button and one slot that
 * holds either a promoted app or a native ad. onCreate sets the style, onCreateView sets the
 * window colors and inflates the layout, and onViewCreated binds the views, fills the fields and
 * picks what the slot shows. Every click goes through onClick, which routes by view id: low stars
 * keep the dialog open and arm the rate button, while high stars send the user to a review or
 * store page. A rating is recorded as the "APP_RATE" boolean in the default shared preferences,
 * and an orientation change closes the dialog.
 */
package promotion.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import clean.phonecleaner.R;
import app.clean.ui.MultiCallbackListener;
import promotion.PromotionHelper;
import promotion.GiftIconLoader;
import promotion.GiftItem;
import util.AppCleaner;
import util.NetworkUtils;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener {
    public final static String CLASS_NAME = RateDialogFragment.class.getCanonicalName();

    /**
     * Gift card container; onViewCreated or bindGift sets its visibility, and a tap on it opens
     * the selected gift's store page.
     */
    public ConstraintLayout giftLayout;
    public MarqueeButton rateButton;
    /**
     * Star views in order from one to five, so a star's position here is its index in onClick; the
     * third star, for example, is index 2.
     */
    public ArrayList<View> starViews;
    public LottieAnimationView animationView;
    /**
     * Maps star index 0–4 to the drawable for that rating.
     */
    public SparseIntArray starDrawables;
    public Group rateGroup;
    public int orientation;
    public ArrayList<GiftItem> gifts;
    /**
     * Set by bindGift to the first gift. It stays null when no gift is bound, and then gift and
     * install clicks do nothing.
     */
    public GiftItem selectedGift;
    public SharedPreferences prefs;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme passed here is the one set by setStyle in onCreate.
        return new BottomRateDialog(this, this.requireContext(), this.getTheme());
    }

    /**
     * Returns early on a null or empty list. The loop stops at the first gift that isn't
     * installed, so hasInstall ends true only when every gift is installed, and only then is the
     * card hidden. With gift A installed and gift B not, A gives true and B gives false and stops
     * the loop, so the card stays visible. Whatever the install states are, the card shows the
     * first gift's title, description and icon.
     */
    public final void bindGift(AppCompatTextView titleView, AppCompatTextView descriptionView, AppCompatImageView iconView, MarqueeButton installButton){
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        boolean hasInstall = false;
        for (GiftItem gift : gifts) {
            hasInstall = AppCleaner.isInstalled(this.requireActivity(), gift.packageName);
            if (!hasInstall) {
                break;
            }
        }
        giftLayout.setVisibility(hasInstall ? View.GONE : View.VISIBLE);
        selectedGift = gifts.get(0);
        Map<String, String> title = net.fenvaro.android.xmlparser.gift.GiftTextHelper.getTitleMap(this.requireContext());
        String titleOrpackageName = selectedGift.title;
        net.fenvaro.android.xmlparser.gift.GiftTextHelper.setTitle(titleView, title, titleOrpackageName, titleOrpackageName);
        Map<String,String> desc = net.fenvaro.android.xmlparser.gift.GiftTextHelper.getDescriptionMap(this.requireContext());
        net.fenvaro.android.xmlparser.gift.GiftTextHelper.setDescription(descriptionView, desc, selectedGift.description, selectedGift.shortDescription);
        // A null bitmap leaves the icon view untouched here; the listener built on the icon view
        // is also handed to the loader.
        Bitmap iconBitmap = new GiftIconLoader().loadIcon(PromotionHelper.iconCacheDir, selectedGift, new MultiCallbackListener(iconView));
        if (iconBitmap != null) {
            iconView.setImageBitmap(iconBitmap);
        }
        giftLayout.setOnClickListener(this);
        installButton.setOnClickListener(this);
    }

    /**
     * Moves the shared native ad view into this dialog's ad slot. A view can have only one parent,
     * so its current parent is emptied first; otherwise addView throws an IllegalStateException.
     */
    public final void inflateAd(FrameLayout nativeAd, FrameLayout adsContentLayout) {
        if (nativeAd.getParent() != null) {
            ((ViewGroup)nativeAd.getParent()).removeAllViews();
        }
        adsContentLayout.removeAllViews();
        adsContentLayout.addView(nativeAd);

        View adsLayout =nativeAd.findViewById(R.id.native_ads_layout);

        // Color 0 is fully transparent, so the ad's wrapper shows the dialog's own background.
        if (adsLayout.getParent() !=null && adsLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) adsLayout.getParent()).setBackgroundColor(0);
        }
        TextView headlineView = nativeAd.findViewById(
                R.id.ads_headline_text_view);

        TextView bodyView =
                nativeAd.findViewById(R.id.ads_body_text_view);

        // Recolors the ad's headline and body to the dialog's primary and secondary text colors.
        int titleColor = ContextCompat.getColor(this.requireContext(), R.color.promotion_exit_dialog_text_color_primary);
        int bodyColor = ContextCompat.getColor(this.requireContext(), R.color.promotion_exit_dialog_text_color_secondary);

        headlineView.setTextColor(titleColor);
        bodyView.setTextColor(bodyColor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated from saved state is dismissed at once instead of being shown again.
        if (savedInstanceState != null) {
            dismiss();
        } else {
            // setStyle has to run before onCreateDialog reads getTheme, which is why it is called
            // here.
            setStyle(STYLE_NO_TITLE, R.style.PromotionRateDialog);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns null when the fragment isn't shown as a dialog, and the window setup
        // is then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                int colorInt = ContextCompat.getColor(dialog.getContext(),
                        R.color.promotion_exit_dialog_background_color);
                // An alpha of 51 out of 255 gives about 20% opacity. From API 23 (M) on, the next
                // statement replaces it with the opaque color, so the translucent variant stays
                // only on older versions.
                window.setNavigationBarColor(ColorUtils.setAlphaComponent(colorInt,
                        51));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    window.setNavigationBarColor(colorInt);
            }
        }
        View result = inflater.inflate(R.layout.layout_dialog_bottom_rate, container, false);
        return result;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Read here and compared in onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;
        FrameLayout content = view.findViewById(R.id.layout_content);
        FrameLayout adsContentLayout = view.findViewById(R.id.ads_content_layout);
        rateGroup = view.findViewById(R.id.group_rate);
        Group starGroup = view.findViewById(R.id.group_star);
        AppCompatImageView iv_1_star = view.findViewById(R.id.iv_1_star);
        AppCompatImageView iv_2_star = view.findViewById(R.id.iv_2_star);
        AppCompatImageView iv_3_star = view.findViewById(R.id.iv_3_star);
        AppCompatImageView iv_4_star = view.findViewById(R.id.iv_4_star);
        AppCompatImageView iv_5_star = view.findViewById(R.id.iv_5_star);
        animationView = view.findViewById(R.id.animation_view);
        giftLayout = view.findViewById(R.id.layout_gift);

        AppCompatTextView titleView = view.findViewById(R.id.tv_title);
        AppCompatTextView descriptionView = view.findViewById(R.id.tv_description);
        AppCompatImageView iconView = view.findViewById(R.id.iv_icon);
        rateButton = view.findViewById(R.id.btn_rate);
        MarqueeButton laterButton = view.findViewById(R.id.btn_exit);
        MarqueeButton installButton = view.findViewById(R.id.btn_install);
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean hasAdRemove = PromotionHelper.isAdRemoved(requireContext());
        gifts = PromotionHelper.gifts;

        // The one-to-five order sets the indices used by onClick and by its selection loop.
        List<View> views = Arrays.asList(iv_1_star,iv_2_star,iv_3_star,iv_4_star,iv_5_star);
        rateGroup.setVisibility(View.VISIBLE);
        // Mirrors the animation horizontally when isRtl returns true.
        if (NetworkUtils.isRtl(requireContext())) {
            animationView.setScaleX(-1);
        }
        starViews = new ArrayList<>(views);
        starDrawables = new SparseIntArray();
        starDrawables.put(0, R.drawable.ic_rating_1_star);
        starDrawables.put(1, R.drawable.ic_rating_2_star);
        starDrawables.put(2, R.drawable.ic_rating_3_star);
        starDrawables.put(3, R.drawable.ic_rating_4_star);
        starDrawables.put(4, R.drawable.ic_rating_5_star);
        animationView.addAnimatorListener(new StarAnimatorListener(this, starGroup));
        for (View starView : starViews) {
            starView.setOnClickListener(this);
        }

        // Ad removal hides both the gift card and the ad. Gift-only mode shows a gift when one
        // exists. Otherwise the choice depends on whether an ad is loaded and whether any gift is
        // not yet installed.
        if(hasAdRemove){
            giftLayout.setVisibility(View.GONE);
            adsContentLayout.setVisibility(View.GONE);
        } else if (PromotionHelper.isGiftOnly(requireContext())) {
            if (gifts == null || gifts.isEmpty()) {
                giftLayout.setVisibility(View.GONE);
            } else {
                bindGift(titleView, descriptionView, iconView, installButton);
            }
            adsContentLayout.setVisibility(View.GONE);
        } else {
            FrameLayout exitFrameLayout = AdsHelper.getInstance(this.requireActivity().getApplication()).exitNativeAdLayout;
            // An ad counts as loaded only when the shared exit ad layout exists and holds at least
            // one child.
            boolean hasLoadAd = exitFrameLayout != null && exitFrameLayout.getChildCount() > 0;

            // The loop leaves hasPromotion false at the first gift that isn't installed, and true
            // if all are installed; the negation then makes it true when at least one gift is
            // missing. With A installed and B not, A gives true, B gives false and stops the loop,
            // and the negation yields true. With no gifts it stays false.
            boolean hasPromotion = false;
            if (gifts != null && !gifts.isEmpty()) {
                for (GiftItem gift : gifts) {
                    hasPromotion = AppCleaner.isInstalled(this.requireActivity(), gift.packageName);
                    if (!hasPromotion) {
                        break;
                    }
                }
                hasPromotion = !hasPromotion;
            }
            if (hasPromotion && hasLoadAd) {
                // Seeded with the current time, nextInt(2) yields 0 or 1, giving roughly an even
                // split between the ad and the gift.
                int randomNum = new Random(System.currentTimeMillis()).nextInt(2);
                if (randomNum == 0) {
                    inflateAd(exitFrameLayout, adsContentLayout);
                    giftLayout.setVisibility(View.GONE);
                }else {
                    bindGift(titleView, descriptionView, iconView, installButton);
                    adsContentLayout.setVisibility(View.GONE);
                }
            } else if (hasLoadAd) {
                inflateAd(exitFrameLayout, adsContentLayout);
                giftLayout.setVisibility(View.GONE);
            } else if (hasPromotion) {
                bindGift(titleView, descriptionView, iconView, installButton);
                adsContentLayout.setVisibility(View.GONE);
            } else {
                giftLayout.setVisibility(View.GONE);
                adsContentLayout.setVisibility(View.GONE);
            }
        }
        // The exit layout, the content area, the rate button and the exit button all route to
        // onClick.
        View laterImageView = view.findViewById(R.id.layout_exit);
        laterImageView.setOnClickListener(this);
        content.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        // Stars 1–3 keep the dialog open. They stop and hide a running animation, select every
        // star up to the tapped one, and store its index in the rate button's tag for btn_rate.
        // Tapping star 2, for example, gives index 1 and selects stars 1 and 2.
        if (i == R.id.iv_1_star || i == R.id.iv_2_star || i == R.id.iv_3_star) {
            rateButton.setEnabled(true);
            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }
            int index = starViews.indexOf(v);
            for (int j = 0; j < starViews.size(); j++) {
                starViews.get(j).setSelected(j <= index);
            }
            rateButton.setTag(index);
        } else if (i == R.id.iv_4_star || i == R.id.iv_5_star) {
            // Stars 4 and 5 open in-app review when it is enabled, otherwise the store page for
            // this app's own package. They then mark the app as rated and close the dialog.
            if (NetworkUtils.isInAppReviewEnabled()) {
                AppCleaner.requestInAppReview(requireActivity());
            } else {
                AppCleaner.openStorePage(requireActivity(), requireContext().getPackageName());
            }
            Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, Toast.LENGTH_SHORT).show();
            prefs.edit().putBoolean("APP_RATE", true).apply();
            dismiss();
        } else if (i == R.id.layout_gift || i == R.id.btn_install) {
            if (selectedGift != null) {
                // Text appended to the store request; %3D and %26 are URL-encoded "=" and "&", so
                // the referrer value carries source and medium pairs.
                String referrer = "&referrer=utm_source%3Dacmeapps_exit_bottom_ad_" + PromotionHelper.getReferrerSuffix() + "%26utm_medium%3Dclick_download";
                PromotionHelper.openMarket(requireActivity(), selectedGift.packageName, referrer);
            }
        } else if (i == R.id.btn_rate) {
            // A null tag means no low star was picked, and the dialog just closes. An index set by
            // stars 1–3 is 0–2, below size minus 2 (5 − 2 = 3), so the thanks toast and the
            // APP_RATE flag follow.
            if (rateButton.getTag() != null) {
                int index = (int) rateButton.getTag();
                if (index < starViews.size() - 2) {
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                    prefs.edit().putBoolean("APP_RATE", true).apply();
                }
            }
            dismiss();
        } else if (i == R.id.layout_content) {
            dismiss();
        } else if (i == R.id.btn_exit) {
            dismiss();
            // Besides dismiss(), this path also calls finish() on requireActivity().
            requireActivity().finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compared with the value read in onViewCreated, so only an orientation change reaches dismiss().
        if(newConfig.orientation != orientation){
            dismiss();
        }
    }
}
