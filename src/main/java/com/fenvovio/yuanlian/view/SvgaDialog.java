/*
 * Plays one SVGA animation in a dialog that the user cannot cancel, and closes it from the
 * parser's callbacks. `create()` stores a name and a url. In `onCreateView`, `initview()` looks
 * the name up in a small map of bundled asset paths: a hit decodes from assets, and a miss parses
 * the url and decodes over the network. A successful decode loads the result into the injected
 * `SVGAImageView` and plays it from frame 0. A decode error reports code "1" to the listener and
 * dismisses, and the parser's play callback also dismisses. `setCallback` and `setmChooseListener`
 * must be called before the view is created, because `initview` reads them then.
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

/**
 * svga动画播放弹窗
 */
@ContentView(R.layout.rm_svga_dialog)
public class SvgaDialog extends BaseDialogFragment {
    @ViewInject(R.id.mSVGAKninghtood)
    SVGAImageView mSVGAKninghtood;


    /**
     * Each call site passes code "1" with an empty value, which signals that the animation could
     * not be loaded.
     */
    public interface ChooseClickListener {
        void click(String code, String value);
    }

    public SvgaDialog() {
        setStyle(STYLE_NO_TITLE, R.style.RoomMyCustomTheme);
    }

    /**
     * The name is checked first as a key of the bundled-asset map; the url is used only when the
     * name is not a key.
     */
    public static SvgaDialog create(String name, String url) {
        SvgaDialog authenticationDailog = new SvgaDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("name", name);
        bundle.putSerializable("url", url);
        authenticationDailog.setArguments(bundle);
        return authenticationDailog;
    }

    private ChooseClickListener mChooseListener;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = x.view().inject(this, inflater, container);
        // A malformed url is printed, the listener gets code "1" with an empty value and the
        // dialog is dismissed.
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
     * Handed to the view once in `initview`, so setting it after the view is created does not
     * reach the current view.
     */
    private SVGACallback callback;
    /**
     * Rebuilt on every `initview` call and consulted only there.
     */
    private Map<String, String> svgaMap = null;

    public void initdata() {
        svgaMap = new HashMap<>();
        // "1015" is the only key, so every other name goes through the url path.
        svgaMap.put("1015", "svga/open_bx.svga");

    }

    private void initview() throws MalformedURLException {
        initdata();
        Bundle bundle = getArguments();
        String name = (String) bundle.getSerializable("name");
        String url = (String) bundle.getSerializable("url");
        // A null callback is passed through as is when `setCallback` was never called.
        mSVGAKninghtood.setCallback(callback);
        //判断本地是否有这个动画
        if (!svgaMap.containsKey(name)) {
            //如果没有
            URL urll = new URL(url);
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(urll, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtil.d("SVGAParser生命周期: onComplete");
                    // The decode completes asynchronously, so the injected view is checked before
                    // use.
                    if (mSVGAKninghtood != null) {
                        mSVGAKninghtood.setVideoItem(videoItem);
                        // Passing true to `stepToFrame` seeks to the first frame and starts
                        // playback from there.
                        mSVGAKninghtood.stepToFrame(0, true);
                    }

                }

                @Override
                public void onError() {
                    if (mChooseListener != null) {
                        mChooseListener.click("1", "");
                    }
                    // This runs from an asynchronous callback, so the state-loss variant lets the
                    // dismissal go through even after the host has saved its state.
                    dismissAllowingStateLoss();
                    Log.e("dsa", "onError");
                    LogUtil.d("SVGAParser生命周期: onError");

                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> set) {
                    // The dialog is dismissed as soon as the parser reports play, with the list of
                    // files it received logged.
                    dismissAllowingStateLoss();
                    Log.e("dsa", "onPlay");
                    LogUtil.d("SVGAParser生命周期: onPlay" + set.toString());
                }
            });

        } else {
            //如果本地有
            SVGAParser parser = new SVGAParser(getContext());
            // The map value is the asset path decoded in place of the url.
            parser.decodeFromAssets(svgaMap.get(name), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtil.d("SVGAParser生命周期: onComplete");
                    if (mSVGAKninghtood != null) {
                        mSVGAKninghtood.setVideoItem(videoItem);
                        mSVGAKninghtood.stepToFrame(0, true);
                    }

                }

                @Override
                public void onError() {
                    // Same handling as the url branch, except that here the dialog is dismissed
                    // before the listener is told.
                    dismissAllowingStateLoss();
                    if (mChooseListener != null) {
                        mChooseListener.click("1", "");
                    }
                    Log.e("dsa", "onError");
                    LogUtil.d("SVGAParser生命周期: onError");
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> set) {
                    dismissAllowingStateLoss();
                    Log.e("dsa", "onPlay");
                    LogUtil.d("SVGAParser生命周期: onPlay" + set.toString());
                }
            });
        }

    }


    /**
     * Public so a host can halt playback without dismissing the dialog.
     */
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
            // Releases what the view holds when the dialog's view is torn down.
            mSVGAKninghtood.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Neither an outside tap nor the back key closes the dialog, so it ends only through the
        // parser callbacks or the catch in `onCreateView`.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

    }

    /**
     * Must be called before `show()` so that `initview` can hand the callback to the view.
     */
    public SvgaDialog setCallback(SVGACallback callback) {
        this.callback = callback;
        return this;
    }

    public SvgaDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

}
