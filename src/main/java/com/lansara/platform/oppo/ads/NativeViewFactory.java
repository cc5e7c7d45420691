/*
 * Builds the on-screen view for a native ad by inflating one of five layout templates, filling its
 * images, logo, title, description and button label from an INativeAdvanceData, and registering
 * the result with the ad SDK. Every public builder runs the same sequence: inflate the template,
 * start asynchronous image loads through showImage, set the texts with null turned into an empty
 * string, then call bindToView with the click button as the only click target. The parent view
 * only supplies a Context, and the returned container is not attached to it, so adding it to a
 * view hierarchy is left to the caller.
 */
package com.lansara.platform.oppo.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansara.platform.oppo.R;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NativeViewFactory {

    /**
     * Log tag, used only by the video playback listener in createVideoAdView.
     */
    private static final String TAG = NativeViewFactory.class.getSimpleName();

    /**
     * Hands the URL to the Universal Image Loader singleton, which loads the image asynchronously
     * and sets it on the view later; that singleton needs a configuration before its first use.
     */
    private static void showImage(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv);
    }

    // 320*210 图片
    public static NativeAdvanceContainer create320x210AdView(
            INativeAdvanceData iNativeAdvanceData, ViewGroup parentView) {
        // Inflating with a null root returns a detached tree, so the template root's layout params
        // are not applied until the caller adds the returned container to a parent.
        View template = LayoutInflater.from(parentView.getContext()).inflate
                (R.layout.native_advance_text_img_320_210_template, null);

        // Only the first image file is shown; with a null or empty list the image view keeps
        // whatever the layout gives it.
        List<INativeAdFile> imgFiles = iNativeAdvanceData.getImgFiles();
        if (imgFiles != null && imgFiles.size() > 0) {
            String imgUrl = imgFiles.get(0).getUrl();
            ImageView imageView = template.findViewById(R.id.img_iv);
            showImage(imgUrl, imageView);
        }

        // The logo is optional, so a null logo file leaves the logo view untouched instead of
        // throwing when getUrl is called.
        if (iNativeAdvanceData.getLogoFile() != null) {
            ImageView logoIV = template.findViewById(R.id.logo_iv);
            showImage(iNativeAdvanceData.getLogoFile().getUrl(), logoIV);
        }

        // The null check makes a missing title show as blank text rather than passing null to
        // setText.
        TextView titleTV = template.findViewById(R.id.title_tv);
        titleTV.setText(iNativeAdvanceData.getTitle() != null ? iNativeAdvanceData.getTitle() : "");

        TextView descTV = template.findViewById(R.id.desc_tv);
        descTV.setText(iNativeAdvanceData.getDesc() != null ? iNativeAdvanceData.getDesc() : "");

        Button clickBN = template.findViewById(R.id.click_bn);
        clickBN.setText(iNativeAdvanceData.getClickBnText() != null ? iNativeAdvanceData.getClickBnText() : "");

        // The container has to be looked up inside the inflated template, because the SDK binds to
        // this container and it is the view returned to the caller.
        NativeAdvanceContainer nativeAdvanceContainer = template.findViewById(R.id.native_ad_container);
        List<View> clickViewList = new ArrayList<>();
        // The button is the only registered click view, so the SDK handles taps on it; taps on the
        // image or the texts are not passed in here.
        clickViewList.add(template.findViewById(R.id.click_bn));

        // Binding comes after all views are filled, so the SDK receives a container that already
        // holds the ad's content.
        iNativeAdvanceData.bindToView(parentView.getContext(), nativeAdvanceContainer, clickViewList);

        return nativeAdvanceContainer;
    }


    // 512*512 图片
    public static NativeAdvanceContainer create512x512AdView(
            INativeAdvanceData iNativeAdvanceData, ViewGroup parentView) {
        View template = LayoutInflater.from(parentView.getContext()).inflate
                (R.layout.native_advance_text_icon_512_512_template, null);

        // The square layout shows the first entry of getIconFiles, where the 320x210 and 640x320
        // builders use getImgFiles.
        List<INativeAdFile> iconFiles = iNativeAdvanceData.getIconFiles();
        if (iconFiles != null && iconFiles.size() > 0) {
            String imgUrl = iconFiles.get(0).getUrl();
            ImageView imageView = template.findViewById(R.id.icon_iv);
            showImage(imgUrl, imageView);
        }

        if (iNativeAdvanceData.getLogoFile() != null) {
            ImageView logoIV = template.findViewById(R.id.logo_iv);
            showImage(iNativeAdvanceData.getLogoFile().getUrl(), logoIV);
        }

        TextView titleTV = template.findViewById(R.id.title_tv);
        titleTV.setText(iNativeAdvanceData.getTitle() != null ? iNativeAdvanceData.getTitle() : "");

        TextView descTV = template.findViewById(R.id.desc_tv);
        descTV.setText(iNativeAdvanceData.getDesc() != null ? iNativeAdvanceData.getDesc() : "");

        Button clickBN = template.findViewById(R.id.click_bn);
        clickBN.setText(iNativeAdvanceData.getClickBnText() != null ? iNativeAdvanceData.getClickBnText() : "");

        NativeAdvanceContainer nativeAdvanceContainer = template.findViewById(R.id.native_ad_container);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(template.findViewById(R.id.click_bn));

        iNativeAdvanceData.bindToView(parentView.getContext(), nativeAdvanceContainer, clickViewList);

        return nativeAdvanceContainer;
    }

    // 640*320 图片
    public static NativeAdvanceContainer create640X320AdView(
            INativeAdvanceData iNativeAdvanceData, ViewGroup parentView) {
        View template = LayoutInflater.from(parentView.getContext()).inflate
                (R.layout.native_advance_text_img_640_320_template, null);

        // Same single-image path as create320x210AdView; the two builders differ only in the
        // layout they inflate.
        List<INativeAdFile> imgFiles = iNativeAdvanceData.getImgFiles();
        if (imgFiles != null && imgFiles.size() > 0) {
            String imgUrl = imgFiles.get(0).getUrl();
            ImageView imageView = template.findViewById(R.id.img_iv);
            showImage(imgUrl, imageView);
        }

        if (iNativeAdvanceData.getLogoFile() != null) {
            ImageView logoIV = template.findViewById(R.id.logo_iv);
            showImage(iNativeAdvanceData.getLogoFile().getUrl(), logoIV);
        }

        TextView titleTV = template.findViewById(R.id.title_tv);
        titleTV.setText(iNativeAdvanceData.getTitle() != null ? iNativeAdvanceData.getTitle() : "");

        TextView descTV = template.findViewById(R.id.desc_tv);
        descTV.setText(iNativeAdvanceData.getDesc() != null ? iNativeAdvanceData.getDesc() : "");

        Button clickBN = template.findViewById(R.id.click_bn);
        clickBN.setText(iNativeAdvanceData.getClickBnText() != null ? iNativeAdvanceData.getClickBnText() : "");

        NativeAdvanceContainer nativeAdvanceContainer = template.findViewById(R.id.native_ad_container);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(template.findViewById(R.id.click_bn));

        iNativeAdvanceData.bindToView(parentView.getContext(), nativeAdvanceContainer, clickViewList);

        return nativeAdvanceContainer;
    }


    // 视频
    public static NativeAdvanceContainer createVideoAdView(INativeAdvanceData iNativeAdvanceData, ViewGroup parentView) {
        View template = LayoutInflater.from(parentView.getContext()).inflate
                (R.layout.native_advance_text_video_template, null);

        // No still image is loaded here; besides the logo and texts, the media view is this
        // template's only media content.
        if (iNativeAdvanceData.getLogoFile() != null) {
            ImageView logoIV = template.findViewById(R.id.logo_iv);
            showImage(iNativeAdvanceData.getLogoFile().getUrl(), logoIV);
        }

        TextView titleTV = template.findViewById(R.id.title_tv);
        titleTV.setText(iNativeAdvanceData.getTitle() != null ? iNativeAdvanceData.getTitle() : "");

        TextView descTV = template.findViewById(R.id.desc_tv);
        descTV.setText(iNativeAdvanceData.getDesc() != null ? iNativeAdvanceData.getDesc() : "");

        Button clickBN = template.findViewById(R.id.click_bn);
        clickBN.setText(iNativeAdvanceData.getClickBnText() != null ? iNativeAdvanceData.getClickBnText() : "");

        NativeAdvanceContainer nativeAdvanceContainer = template.findViewById(R.id.native_ad_container);
        // The media view is taken from the container, not from the template, and is used only when
        // the creative type check below passes.
        MediaView videoContainer = nativeAdvanceContainer.findViewById(R.id.video_container);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(template.findViewById(R.id.click_bn));

        // bindToView runs first and bindMediaView second; for any other creative type only the
        // plain binding happens and the video container stays empty.
        iNativeAdvanceData.bindToView(parentView.getContext(), nativeAdvanceContainer, clickViewList);

        // 13: 视频素材
        if (iNativeAdvanceData.getCreativeType() == 13) {
            // The listener only logs start, completion and errors, so playback events from this
            // view reach the log but no ad callback.
            iNativeAdvanceData.bindMediaView(parentView.getContext(), videoContainer, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    Log.d(TAG, "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    Log.d(TAG, "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                    Log.d(TAG, "onVideoPlayError :" + "code = " + code + ",msg = " + msg);
                }
            });
        }

        return nativeAdvanceContainer;
    }

    /**
     * Variant of the image template that shows three images side by side in three separate image
     * views.
     */
    public static NativeAdvanceContainer createGroup320X210AdView(INativeAdvanceData iNativeAdvanceData, ViewGroup parentView) {
        View template = LayoutInflater.from(parentView.getContext()).inflate
                (R.layout.native_advance_group_text_img_320_210_template, null);

        List<INativeAdFile> imgFiles = iNativeAdvanceData.getImgFiles();
        // The images are filled only when the list has exactly three entries; with two or four
        // nothing is loaded and the three image views stay empty, while the texts, logo and
        // binding still run.
        if (imgFiles != null && imgFiles.size() == 3) {
            String imgUrl1 = imgFiles.get(0).getUrl();
            ImageView imageView1 = template.findViewById(R.id.img_1_iv);
            showImage(imgUrl1, imageView1);

            String imgUrl2 = imgFiles.get(1).getUrl();
            ImageView imageView2 = template.findViewById(R.id.img_2_iv);
            showImage(imgUrl2, imageView2);

            String imgUrl3 = imgFiles.get(2).getUrl();
            ImageView imageView3 = template.findViewById(R.id.img_3_iv);
            showImage(imgUrl3, imageView3);
        }

        if (iNativeAdvanceData.getLogoFile() != null) {
            ImageView logoIV = template.findViewById(R.id.logo_iv);
            showImage(iNativeAdvanceData.getLogoFile().getUrl(), logoIV);
        }

        TextView titleTV = template.findViewById(R.id.title_tv);
        titleTV.setText(iNativeAdvanceData.getTitle() != null ? iNativeAdvanceData.getTitle() : "");

        TextView descTV = template.findViewById(R.id.desc_tv);
        descTV.setText(iNativeAdvanceData.getDesc() != null ? iNativeAdvanceData.getDesc() : "");

        Button clickBN = template.findViewById(R.id.click_bn);
        clickBN.setText(iNativeAdvanceData.getClickBnText() != null ? iNativeAdvanceData.getClickBnText() : "");

        NativeAdvanceContainer nativeAdvanceContainer = template.findViewById(R.id.native_ad_container);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(template.findViewById(R.id.click_bn));

        // Registration is the same as in the single-image builders, with the button as the only
        // click target.
        iNativeAdvanceData.bindToView(parentView.getContext(), nativeAdvanceContainer, clickViewList);
        return nativeAdvanceContainer;
    }

}
