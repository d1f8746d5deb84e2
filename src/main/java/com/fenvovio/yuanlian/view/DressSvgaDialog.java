/*
 * Shows a non-cancelable dialog that plays one SVGA animation, chosen by the name and url passed
 * to create. The name is first looked up in a map of bundled asset paths; if it is found the asset
 * is decoded, otherwise the url is downloaded and decoded by SVGAParser. A decoded animation is
 * set on the injected view and started from frame 0. A bad url or a decode error reports "1" with
 * an empty tag to the optional ChooseClickListener and closes the dialog, and onDestroyView clears
 * the view.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_dress_svga_dialog)
public class DressSvgaDialog extends BaseDialogFragment {

    private ChooseClickListener mChooseListener;
    View view;
    @ViewInject(R.id.mSVGAKninghtood)
    SVGAImageView mSVGAKninghtood;
    /**
     * Maps an animation name to an asset path; it stays null until initview calls initdata, so it
     * is only usable after the view is created.
     */
    private Map<String, String> svgaMap = null;
    private String tag = "";
    /**
     * Applied to the SVGA view once, in initview, so setCallback must be called before the
     * dialog's view is created for it to take effect.
     */
    private SVGACallback callback;

    public DressSvgaDialog() {
        setStyle(STYLE_NO_TITLE, R.style.RoomMyCustomTheme);


    }

    /**
     * Stores name and url in the fragment arguments, where initview reads them back as Strings.
     */
    public static DressSvgaDialog create(String name, String url) {
        DressSvgaDialog frag = new DressSvgaDialog();
        Bundle args = new Bundle();
        args.putSerializable("name", name);
        args.putSerializable("url", url);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // new URL in initview can throw here; the dialog then reports "1" to the listener and
        // closes instead of showing an empty view.
        try {
            initview();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (mChooseListener != null) {
                mChooseListener.click("1", "");
            }
            dismiss();
        }
        return view;
    }


    /**
     * Only the name "1015" is mapped, so every other name takes the network branch in initview.
     */
    public void initdata() {
        svgaMap = new HashMap<>();
        svgaMap.put("1015", "svga/open_bx.svga");

    }

    /**
     * 初始化页面
     */
    private void initview() throws MalformedURLException {
        initdata();
        Bundle bundle = getArguments();
        String name = (String) bundle.getSerializable("name");
        String url = (String) bundle.getSerializable("url");

        mSVGAKninghtood.setCallback(callback);
        // A name missing from the map must come with a url that java.net.URL can parse, otherwise
        // the catch in onCreateView handles it.
        if (!svgaMap.containsKey(name)) {
            URL netUrl = new URL(url);
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(netUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtil.d("SVGAParser生命周期: onComplete");
                    // The decode finishes asynchronously, so the view field is checked before use.
                    if (mSVGAKninghtood != null) {
                        mSVGAKninghtood.setVideoItem(svgaVideoEntity);
                        // Moves to the first frame and, with true, starts playback from there.
                        mSVGAKninghtood.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    if (mChooseListener != null) {
                        mChooseListener.click("1", "");
                    }
                    // dismissAllowingStateLoss is used because this callback can arrive after the
                    // host has saved its state, when a plain dismiss would throw.
                    DressSvgaDialog.this.dismissAllowingStateLoss();
                    Log.e("dsa", "onError");
                    LogUtil.d("SVGAParser生命周期: onError");
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                    // Once the parser's play callback fires, the dialog closes itself.
                    DressSvgaDialog.this.dismissAllowingStateLoss();
                    Log.e("dsa", "onPlay");
                    LogUtil.d("SVGAParser生命周期: onPlay" + list.toString());
                }
            });
        } else {
            SVGAParser parser = new SVGAParser(getContext());
            // The asset branch reports errors the same way as the network branch, but dismisses
            // before notifying the listener.
            parser.decodeFromAssets(svgaMap.get(name), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtil.d("SVGAParser生命周期: onComplete");
                    if (mSVGAKninghtood != null) {
                        mSVGAKninghtood.setVideoItem(svgaVideoEntity);
                        mSVGAKninghtood.stepToFrame(0, true);
                    }

                }

                @Override
                public void onError() {
                    DressSvgaDialog.this.dismissAllowingStateLoss();
                    if (mChooseListener != null) {
                        mChooseListener.click("1", "");
                    }
                    Log.e("dsa", "onError");
                    LogUtil.d("SVGAParser生命周期: onError");
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                    DressSvgaDialog.this.dismissAllowingStateLoss();
                    Log.e("dsa", "onPlay");
                    LogUtil.d("SVGAParser生命周期: onPlay" + list.toString());
                }
            });
        }

    }

    public void stop() {
        if (mSVGAKninghtood != null) {
            mSVGAKninghtood.stopAnimation();
            mSVGAKninghtood.isAnimating();

        }
    }


    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSVGAKninghtood != null) {
            // Releases the animation held by the view when the view is torn down.
            mSVGAKninghtood.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog can't be closed by the back key or an outside touch, only by the code paths
        // above.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }


    /**
     * Returns this so setters can be chained after create and before show.
     */
    public DressSvgaDialog setCallback(SVGACallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ChooseClickListener {
        void click(String i, String tag);
    }

    public DressSvgaDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }
}
