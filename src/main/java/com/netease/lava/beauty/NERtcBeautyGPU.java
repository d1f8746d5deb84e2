/*
 * Wraps a native face-effects engine (AeNativeMethod) so camera texture frames can be beautified
 * on a dedicated GL thread. prepareBeauty loads the license, face model and base template, starts
 * the accelerometer and creates the BeautyGLThread handler. initBeauty then builds a pbuffer EGL
 * context and the renderer on that thread. processBeautyDualInput copies each frame to I420 for
 * face detection and renders the effect timeline on the GL thread, swapping the output texture
 * into the frame. Add/remove calls only record requested filter or sticker paths, which the next
 * frame applies; destroyBeauty resets everything on the GL thread and quits it.
 */
package com.netease.lava.beauty;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.video.opengl.NEGLRender;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

public class NERtcBeautyGPU {
    private static final String TAG = "NERtcBeautyGPU";

    /**
     * The holder class is initialised only on the first getInstance call, so the single instance
     * is created lazily, and JVM class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        static NERtcBeautyGPU instance = new NERtcBeautyGPU();
    }

    private NERtcBeautyGPU() {
    }

    public static NERtcBeautyGPU getInstance() {
        return NERtcBeautyGPU.SingletonHolder.instance;
    }

    private final boolean DEBUG_MODE = false;

    // 美颜sdk
    private NEGLRender mGLRender; // openGL 渲染库
    /**
     * The mCurrent* style fields hold the template path last handed to the engine, while
     * mFilterStyle, mStickerStyle and mMakeupStyle hold the requested one; prepareProcessFrame
     * compares each pair and reloads only when they differ.
     */
    private String mCurrentFilterStyle; // 滤镜名称
    private String mCurrentStickerStyle; // 贴纸名称
    private String mCurrentMakeupStyle; // 美妆名称
    /**
     * Handle from createTLHandle; zero means no engine, which setBeautyProperty reports as an
     * invalid handle and destroyBeauty uses to skip the native release.
     */
    private long mBeautyHandle;
    private EglBase.Context mEglContext; // 共享的上下文
    private EglBase mEglBase;            //保存 pbuffer surface数据

    /**
     * Handler on the BeautyGLThread; EGL and GL work is posted here with blocking calls so the
     * thread that made the pbuffer context current is the one that uses and frees it.
     */
    private Handler mEglHandler;

    private Context mContext;

    private String mFilterStyle; // 滤镜名称
    private String mStickerStyle; // 贴纸名称
    private String mMakeupStyle; // 美妆名称



    /**
     * Direct buffer reused across frames for the packed I420 copy; it is reallocated only when the
     * frame's byte size changes.
     */
    private ByteBuffer srcByteBuffer;

    /**
     * Passed to setCameraData on every frame; its face count is cleared during skipped frames so
     * stale face results are not reused.
     */
    private final NEAeFaceProp mFaceProp = new NEAeFaceProp();

    private Accelerometer mAccelerometer;

    private interface ErrorCode{
        int OK = 0;
        // 美颜状态错误
        int BEAUTY_ERROR_INVALID_STATE = 60001;
        // 美颜license错误
        int BEAUTY_ERROR_INVALID_LICENSE = 60002;
        // 美颜模块错误
        int BEAUTY_ERROR_INVALID_MODULE = 60003;
        // 美颜资源包错误
        int BEAUTY_ERROR_INVALID_TEMPLATE = 60004;
        // 美颜句柄错误
        int BEAUTY_ERROR_INVALID_HANDLE = 60005;
    }

    /**
     * Guards prepare, init, destroy, the per-frame path and the status getters; the add/remove,
     * strength, property and camera setters do not take it.
     */
    private final Object mLock = new Object();

    /**
     * 美颜是否进行了初始化
     */
    private volatile boolean mIsBeautyInit = false;

    /**
     * 美颜是否在激活状态
     */
    private volatile boolean mIsBeautyActive = false;

    /**
     * 当前帧
     */
    private int mCurrentFrame = 0;

    /**
     * 1 for the front camera, 0 for the back, as set by setCameraID; it is passed to setCameraData
     * and decides the direction adjustment.
     */
    private int mCameraID = 1;


    /**
     * 是否处理滤镜
     */
    private boolean mProcessFilter = false;
    /**
     * 是否处理贴纸
     */
    private boolean mProcessSticker = false;
    /**
     * 是否处理美妆
     */
    private boolean mProcessMakeup = false;

    /**
     * Enable and disable the beauty module
     * yes: enable beauty
     * no: disable beauty
     */
    private volatile boolean mEnableBeauty = true;

    private float mCurrentFilterStrength = (float)0.65;
    /**
     * Requested filter strength; mCurrentFilterStrength above is the last value sent to the
     * engine, and prepareProcessFrame pushes the requested one when they differ.
     */
    private float mFilterStrength = (float)0.65;

    // 美颜参数，按索引存储
    private float[] mBeautifyParams = {0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0,
            0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0, 0};

    /**
     * 美颜是否初始化
     */
    public boolean getBeautyPrepared() {
        synchronized (mLock) {
            return mIsBeautyInit;
        }
    }

    /**
     * Get beauty activity status
     */
    public boolean getBeautyStatus() {
        synchronized (mLock) {
            return mIsBeautyActive;
        }
    }

    /**
     * 准备美颜 SDK
     * @param context 上下文
     * @param eglContext 共享的 EGL 上下文
     * @return 错误码
     */
    public int prepareBeauty(final Context context, EglBase.Context eglContext) {
        Trace.i(TAG,"prepareBeauty start");
        synchronized (mLock) {
            // A second prepare without destroyBeauty in between is refused, so the handle and
            // engine are not created twice.
            if (mIsBeautyInit) {
                Trace.i(TAG,"prepareBeauty already init return");
                return ErrorCode.BEAUTY_ERROR_INVALID_STATE;
            }

            this.mContext = context;
            this.mEglContext = eglContext;
            // 创建句柄
            mBeautyHandle = AeNativeMethod.createTLHandle();
            Trace.i(TAG,"prepareBeauty createTLHandle with: " + mBeautyHandle);
            mGLRender = new NEGLRender();

            // 拷贝文件
            FileUtils.copyModelFiles(context);

            AeNativeMethod.setCallback(AeJniCallback.getInstance());
            // 输入license文件，返回是否成功加载license
            if (0 != AeNativeMethod.startEngine(context, FileUtils.getFilePath(context, "netease.lic"), true)) {
                Trace.e(TAG,"prepareBeauty startEngine load license file error");
                return ErrorCode.BEAUTY_ERROR_INVALID_LICENSE;
            }
            // 输入模型文件
            if (0 != AeNativeMethod.createFaceHandle(FileUtils.getFilePath(context, "model.dat"),
                1)) {
                Trace.e(TAG,"prepareBeauty createFaceHandle load module file error");
                return ErrorCode.BEAUTY_ERROR_INVALID_MODULE;
            }
            // 输入资源包文件 判断 assets 模板版本信息 不同的更新 同的不更新
            boolean needUpdate = true;
            String assetsVersionName = FileUtils.getFilePath(context, "assetsVersion");
            File assetsVersionFile = new File(assetsVersionName);
            try{
                String curVersion = "4.2.140";
                // The first line of the stored version file is compared case-insensitively with
                // curVersion; a match means the copied template assets are reused, so needUpdate
                // becomes false.
                if (assetsVersionFile.exists()) {
                    BufferedReader bf = new BufferedReader(new FileReader(assetsVersionFile));
                    String s = bf.readLine();
                    bf.close();
                    s.trim();
                    needUpdate = !s.equalsIgnoreCase(curVersion);
                } else {
                    // With no version file, the current version is written now and the assets are
                    // copied with update forced.
                    needUpdate = true;
                    BufferedWriter bw = new BufferedWriter(new FileWriter(assetsVersionFile));
                    bw.write(curVersion);
                    bw.close();
                }
            } catch (IOException e) {
                // An IOException is only logged; needUpdate keeps its last value, which is true
                // unless the comparison had already run.
                Trace.w(TAG,"prepareBeauty " + e.toString());
            }
            // Template files under the assets "beauty" directory are copied to app storage,
            // overwriting when needUpdate is true, and setTemplate then loads template.json from
            // that copy.
            FileUtils.copyAllFiles(context, "beauty", needUpdate);
            String mAssetsDir = FileUtils.getFilePath(context, "beauty/");
            boolean ret = AeNativeMethod.setTemplate(mBeautyHandle, mAssetsDir, "template.json");
            if (!ret) {
                Trace.e(TAG,"prepareBeauty setTemplate failed!");
                return ErrorCode.BEAUTY_ERROR_INVALID_TEMPLATE;
            }
            Trace.i(TAG,"prepareBeauty setTemplate dir = " + mAssetsDir);

                // Layer 0 of cam_00 is switched on when either of the first two parameters is
                // nonzero; with the defaults both are 0, so it starts off.
                AeNativeMethod.setLayerEffectEnable(mBeautyHandle,
                        "cam_00",
                        0,
                        mBeautifyParams[0] != 0 || mBeautifyParams[1] != 0);

                // Layer 3 is shown unless parameters 4 to 11 all sit at their defaults (0 or 0.5);
                // with the initial array this is false, so the layer starts hidden.
                boolean mNeedShowBeauty = !(mBeautifyParams[4] == 0
                        && mBeautifyParams[5] == 0.5
                        && mBeautifyParams[6] == 0.5
                        && mBeautifyParams[7] == 0.5
                        && mBeautifyParams[8] == 0
                        && mBeautifyParams[9] == 0
                        && mBeautifyParams[10] == 0
                        && mBeautifyParams[11] == 0);
                AeNativeMethod.setLayerEffectEnable(mBeautyHandle,
                        "cam_00", 3, mNeedShowBeauty);
            // 开启传感器
            mAccelerometer = new Accelerometer(context);
            // Starts the sensor behind Accelerometer.getDirection, which processBeautyDualInput
            // reads on every frame; closeBeauty stops it.
            mAccelerometer.start();
            mIsBeautyInit = true;

            //创建EGL线程
            if(mEglHandler == null){
                // The thread is created only once and survives until destroyBeauty quits its
                // looper; initBeauty and processBeautyDualInput need this handler to exist.
                HandlerThread mHandlerThread = new HandlerThread("BeautyGLThread");
                mHandlerThread.start();
                this.mEglHandler = new Handler(mHandlerThread.getLooper());
                Trace.i(TAG,"prepareBeauty create eglHandler");
            }
            Trace.i(TAG,"prepareBeauty finish");
            return ErrorCode.OK;
        }

    }


    public void destroyBeauty(){
        Trace.i(TAG,"destroyBeauty start");
        synchronized (mLock) {
            // A null handler means prepare never got this far or destroy already ran, so there is
            // nothing on the GL thread to release.
            if (null == mEglHandler) {
                Trace.i(TAG,"destroyBeauty mEglHandler == null return");
                return;
            }
            // Teardown runs on the GL thread and the caller waits, so the renderer and EGL surface
            // are freed on the thread owning the context before the looper quits.
            ThreadUtils.runOnThreadBlocking(mEglHandler, new Runnable() {
                @Override
                public void run() {
                    // gl资源销毁
                    if (mGLRender != null) {
                        mGLRender.destroy();
                        mGLRender = null;
                    }
                    mIsBeautyActive = false;
                    mIsBeautyInit = false;
                    mProcessFilter = false;
                    mProcessSticker = false;
                    mProcessMakeup = false;
                    mCurrentFilterStyle = null;
                    mCurrentStickerStyle = null;
                    mCurrentMakeupStyle = null;
                    mFilterStyle = null;
                    mStickerStyle = null;
                    mMakeupStyle = null;
                    // Parameters return to the same defaults the field starts with, so a later
                    // prepareBeauty sets both layers as for a fresh instance.
                    mBeautifyParams = new float[]{0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0,
                            0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0, 0};
                    mCurrentFilterStrength = (float)0.5;
                    mFilterStrength = (float)0.5;
                    mEnableBeauty = true;

                    // unInitBeauty frees the renderer only while active; closeBeauty then stops
                    // the sensor and releases the native handle, face model and engine in that
                    // order.
                    if (mBeautyHandle != 0) {
                        unInitBeauty();
                        closeBeauty();
                    }
                    if (mEglBase != null){
                        mEglBase.release();
                        mEglBase = null;
                    }
                    // Resetting the skip counter makes the next session start with the face-info
                    // reset frames again.
                    mSkipFrame = skipCount;
                }
            });

            // After the blocking teardown the looper quits and the handler is dropped, so a second
            // destroyBeauty returns early.
            LooperUtils.quitSafely(mEglHandler);
            mEglHandler = null;
            Trace.i(TAG,"destroyBeauty finish");
        }

    }

    public void setEnableBeauty(boolean isEnable){
        synchronized (mLock) {
            mEnableBeauty = isEnable;
        }
    }


    /**
     * 美颜初始化
     *
     * @param initWidth 设置初始宽度
     * @param initHeight 设置初始高度
     *
     */
    public void initBeauty(int initWidth, int initHeight,int rotation) {
        synchronized (mLock) {
            // Needs prepareBeauty to have run, since mEglHandler and mGLRender are created there;
            // the caller blocks until the renderer is ready.
            ThreadUtils.runOnThreadBlocking(mEglHandler, new Runnable() {
                @Override
                public void run() {
                    // The pbuffer EGL context shares mEglContext and is made current only once on
                    // this thread; later re-inits after a camera switch reuse it.
                    if(mEglBase == null){
                        mEglBase = EglBase.create(mEglContext,EglBase.CONFIG_PIXEL_BUFFER);
                        mEglBase.createDummyPbufferSurface();
                        mEglBase.makeCurrent();
                    }
                    // Renderer input and output use the same size here, so the vertex buffer maps
                    // the full frame one-to-one.
                    mGLRender.init(initWidth, initHeight);
                    if (mCameraID == 1) {
                        mGLRender.adjustTextureBuffer(0, true);
                    } else {
                        mGLRender.adjustTextureBuffer(0, true);
                    }
                    mGLRender.calculateVertexBuffer(initWidth,initHeight,initWidth,initHeight);

                    // Only after this do frames get processed; unInitBeauty or destroyBeauty clear
                    // it again.
                    mIsBeautyActive = true;
                }
            });
        }
    }

    /**
     * 设置美颜参数
     *
     * @param key   参数索引
     * @param value 参数值
     * @return 错误码
     */
    public int setBeautyProperty(int key, float value) {
        // key indexes the 23-entry parameter array; a key outside 0 to 22 throws after the native
        // setProperty call has already run.
        if (mBeautyHandle != 0) {
            AeNativeMethod.setProperty(mBeautyHandle, key, value);
            // The stored copy is what the layer checks below read; for example setting key 5 to
            // 0.6 makes mNeedShowBeauty true and shows layer 3.
            mBeautifyParams[key] = value;
                AeNativeMethod.setLayerEffectEnable(mBeautyHandle,
                        "cam_00",
                        0,
                       mBeautifyParams[0] != 0 || mBeautifyParams[1] != 0);

                boolean mNeedShowBeauty = !(mBeautifyParams[4] == 0
                        && mBeautifyParams[5] == 0.5
                        && mBeautifyParams[6] == 0.5
                        && mBeautifyParams[7] == 0.5
                        && mBeautifyParams[8] == 0
                        && mBeautifyParams[9] == 0
                        && mBeautifyParams[10] == 0
                        && mBeautifyParams[11] == 0);
                AeNativeMethod.setLayerEffectEnable(mBeautyHandle,
                        "cam_00", 3, mNeedShowBeauty);
            return ErrorCode.OK;
        } else {
            return ErrorCode.BEAUTY_ERROR_INVALID_HANDLE;
        }
    }

    // 将assets下动态资源包拷贝出来
    private String copyDirIfAsset(String path) {
        String[] list = null;
        try {
            // A failure listing the assets is printed and treated like an empty listing, so the
            // path is returned as given.
            list = mContext.getAssets().list(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty asset directory is copied out and its storage directory returned; otherwise
        // the argument is taken as a path already on disk.
        if (list != null && list.length > 0) {
            return FileUtils.copyAssetDirFilesRetDir(mContext, path);
        }

        return path;
    }

    /**
     * 添加滤镜
     *
     * @param filterPackage 添加滤镜是包名
     */
    public void addFilterModule(String filterPackage) {
        mFilterStyle = copyDirIfAsset(filterPackage);
        // Only records the request; the template is loaded on the GL thread by prepareProcessFrame
        // during the next processed frame.
        mProcessFilter = true;
    }

    /**
     * 移除滤镜
     */
    public void removeFilterModule() {
        mProcessFilter = false;
        mFilterStyle = null;
        mCurrentFilterStyle = null;
    }

    /**
     * 设置滤镜强度
     *
     * @param value 0 ~ 1
     */
    public void setFilterStrength(float value) {
        mFilterStrength = value;
    }

    /**
     * 添加贴纸
     *
     * @param stickerPackage 贴纸包名
     */
    public void addStickerModule(String stickerPackage) {
        mProcessSticker = true;
        mStickerStyle = copyDirIfAsset(stickerPackage);
    }

    /**
     * 移除贴纸
     */
    public void removeStickerModule() {
        mProcessSticker = false;
        mStickerStyle = null;
        mCurrentStickerStyle = null;
    }

    /**
     * 添加美妆
     *
     * @param makeupPackage 美妆包名
     */
    public void addMakeupModule(String makeupPackage) {
        // Makeup packages go through the sticker slot, replacing any sticker currently requested.
        addStickerModule(makeupPackage);
    }

    /**
     * 移除美妆
     */
    public void removeMakeupModule() {
        removeStickerModule();
    }

    public void setCameraID(boolean isFront) {
        mCameraID = isFront ? 1 : 0;
    }

    // 切换摄像头时需要调用
    public void switchCamera(){
        // The next six frames reset face info, and the renderer is torn down, so initBeauty must
        // be called again before frames are processed.
        mSkipFrame = skipCount;
        if (mCameraID == 1){
            mCameraID = 0;
        } else {
            mCameraID = 1;
        }
        unInitBeauty();
    }
    /**
     * 美颜处理接口 此接口只用于单输入的高级美颜
     */
    public void processBeautySingleInput() {}

    /**
     * With post-decrement the reset check sees 5, 4, 3, 2, 1 and 0, so six frames reset face info
     * before the counter goes negative.
     */
    private final int skipCount = 5;
    private int mSkipFrame = skipCount;
    public int processBeautyDualInput(VideoFrame inputFrame) {

        synchronized (mLock) {
            // Returns -1 when disabled or not yet initialised; the frame passes through unchanged.
            if (!mEnableBeauty) {
                //美颜屏蔽
                Trace.e(TAG,"mEnableBeauty false, quit");
                return -1;
            }

            if (!mIsBeautyActive) {
                //sdk还没有被激活
                Trace.e(TAG,"render quit");
                return -1;
            }

            final int[] output = new int[1];

            VideoFrame.Buffer videoFrameBuffer = inputFrame.getBuffer();
            // Only texture frames are processed; any other buffer type returns 0 and is left
            // untouched.
            if (videoFrameBuffer instanceof TextureBufferImpl) {
                int nWidth = videoFrameBuffer.getWidth();
                int nHeight = videoFrameBuffer.getHeight();
                int nCameraTextureID = ((TextureBufferImpl) videoFrameBuffer).getTextureId();
                //set data

                VideoFrame.I420Buffer i420Buffer = inputFrame.getBuffer().toI420();
                // The size is width*height*3/2 in integer arithmetic; for 640x480 that is 460800
                // bytes, the Y plane plus two quarter-size chroma planes.
                if (srcByteBuffer == null || srcByteBuffer.limit() != i420Buffer.getWidth() * i420Buffer.getHeight() * 3/2) {
                    srcByteBuffer = ByteBuffer.allocateDirect(i420Buffer.getWidth() * i420Buffer.getHeight() * 3/2);
                }
                srcByteBuffer.position(0);

                YuvHelper.I420Copy(i420Buffer.getDataY(),
                        i420Buffer.getStrideY(),
                        i420Buffer.getDataU(),
                        i420Buffer.getStrideU(),
                        i420Buffer.getDataV(),
                        i420Buffer.getStrideV(),
                        srcByteBuffer,
                        i420Buffer.getWidth(),
                        i420Buffer.getHeight());
                // The I420 conversion is released right after the copy; only srcByteBuffer is kept
                // for the engine.
                i420Buffer.release();

                int cdir = Accelerometer.getDirection();
                boolean isFront = (mCameraID == 1);
                // For the front camera an odd direction has bit 1 flipped, so 1 becomes 3 and 3
                // becomes 1, while even directions pass unchanged.
                if (isFront && (cdir & 1) == 1) {
                    cdir ^= 2;
                }
                if (isFront) {
                    cdir = cdir % 4;
                }
                // The row stride passed equals nWidth, matching the tightly packed copy made by
                // I420Copy.
                AeNativeMethod.setCameraData(srcByteBuffer, nWidth, nHeight, nWidth,
                        cdir, mCameraID, false, mFaceProp);
                // While the counter is still at or above zero, detected faces are reset so results
                // from before a start or camera switch are not mixed in.
                if (mSkipFrame-- >= 0) {
                    AeNativeMethod.resetFaceInfo();
                    // 记得重置结构体，不然等于是上次的结果和未识别的结果交替使用，导致效果里的 AR 效果交替出现
                    mFaceProp.mnFaceCount = 0;
                }

                // 在 EGL 线程上执行，结果同步返回
                ThreadUtils.runOnThreadBlocking(mEglHandler, new Runnable() {
                    @Override
                    public void run() {
                        // Pending template and strength changes are applied first, so the new
                        // template takes effect on this same frame's render.
                        prepareProcessFrame();
                        int nNewTexId = transProcessFrame(nCameraTextureID);
                        AeNativeMethod.setTimelineSize(mBeautyHandle, nWidth, nHeight);
                        AeNativeMethod.setCameraTex(mBeautyHandle, nNewTexId, nWidth, nHeight);
                        AeNativeMethod.setCameraCrop(mBeautyHandle, nWidth, nHeight);
                        // 绘制元素，失败时重置帧序号
                        float timeLineRet = AeNativeMethod.renderTimeline(mBeautyHandle, ++mCurrentFrame, 2, nWidth, nHeight, 1, null);
                        // The frame number is pre-incremented, so the first rendered frame is 1; a
                        // return above 100 restarts numbering from 0.
                        if (timeLineRet > 100) {
                            mCurrentFrame = 0;
                        }
                        int nCurrentTexId = AeNativeMethod.getTimelineOutput(mBeautyHandle, true);
                        // The flush pushes the GL commands so the output texture is complete
                        // before the caller uses it.
                        GLES20.glFlush();
                        output[0] = nCurrentTexId;
                    }

                });
                // A positive texture id replaces the frame's texture and marks it RGB; the same
                // id, or 0 if rendering gave none, is returned.
                if (output[0] > 0) {
                    ((TextureBufferImpl) videoFrameBuffer).setTextureId(output[0]);
                    ((TextureBufferImpl) videoFrameBuffer).setType(VideoFrame.TextureBuffer.Type.RGB);
                }
                return output[0];
            }
            return 0;

        }
    }

    private void prepareProcessFrame() {
        // 设置滤镜资源包
        if (mProcessFilter) {
            // A template is loaded only when the requested path changes; the strength is set right
            // after because a new template is applied with the requested ratio.
            if (!TextUtils.isEmpty(mFilterStyle) && !mFilterStyle.equals(mCurrentFilterStyle)) {
                mCurrentFilterStyle = mFilterStyle;
                boolean isSuccess = AeNativeMethod.setExtraTemplate(
                        mBeautyHandle, mCurrentFilterStyle + "/", "template.json", 0);
                Trace.i(TAG,"AeNativeMethod.setFilterTemplate " + isSuccess);
                AeNativeMethod.setFilterRatio(mBeautyHandle, mFilterStrength);
            }
            // 设置滤镜强度
            if (mCurrentFilterStrength != mFilterStrength) {
                // Strength-only changes are sent without reloading the template.
                mCurrentFilterStrength = mFilterStrength;
                AeNativeMethod.setFilterRatio(mBeautyHandle, mFilterStrength);
            }
        } else {
            // With filtering off, slot 0 is cleared on every frame by passing null paths.
            AeNativeMethod.setExtraTemplate(
                    mBeautyHandle, null, null, 0);
        }

        if (mProcessSticker) {
            // Sticker templates go to slot 1 and, like filters, reload only when the requested
            // path differs from the applied one.
            if (!TextUtils.isEmpty(mStickerStyle) && !mStickerStyle.equals(mCurrentStickerStyle)) {
                mCurrentStickerStyle = mStickerStyle;
                boolean isSuccess = AeNativeMethod.setExtraTemplate(
                        mBeautyHandle, mCurrentStickerStyle + "/", "template.json", 1);
                Trace.i(TAG,"AeNativeMethod.setStickerTemplate " + isSuccess);
            }
        } else {
            AeNativeMethod.setExtraTemplate(
                    mBeautyHandle, null, null, 1);
        }

        // Slot 3 holds makeup templates; with mProcessMakeup off it is cleared on every frame.
        if (mProcessMakeup) {
            if (!TextUtils.isEmpty(mMakeupStyle) && mMakeupStyle.equals(mCurrentMakeupStyle)) {
                mCurrentMakeupStyle = mMakeupStyle;
                boolean isSuccess = AeNativeMethod.setExtraTemplate(
                        mBeautyHandle, mCurrentMakeupStyle + "/", "template.json", 3);
                Trace.i(TAG,"AeNativeMethod.setMakeupTemplate " + isSuccess);
            }
        } else {
            AeNativeMethod.setExtraTemplate(
                    mBeautyHandle, null, null, 3);
        }
    }

    private int transProcessFrame(int mTextureId) {

        // The camera texture is drawn through the renderer, and the texture returned is what the
        // engine receives as its camera input.
        mGLRender.preProcess(mTextureId, null);
        return mGLRender.preProcessTex();
    }

    /**
     * 卸载美颜
     */
    private void unInitBeauty() {
        Trace.i(TAG,"unInitBeauty start");
        // Only the renderer is freed here; the native handle, sensor and EGL context stay, so
        // initBeauty can rebuild the renderer.
        if (mIsBeautyActive) {
            mGLRender.destroy();
            mIsBeautyActive = false;
        }
        Trace.i(TAG,"unInitBeauty end");
    }

    /**
     * 反初始化 全局反初始化
     */
    private void closeBeauty() {
        Trace.i(TAG,"closeBeauty start");
        // Stops the sensor started in prepareBeauty; the native calls below free the GL resources,
        // the handle, the face model and the engine.
        mAccelerometer.stop();
        AeNativeMethod.releaseGL(mBeautyHandle);
        AeNativeMethod.release(mBeautyHandle);
        AeNativeMethod.releaseTLHandle(mBeautyHandle);
        AeNativeMethod.destroyFaceHandle();
        AeNativeMethod.terminateEngine();
        // Zeroing the handle makes setBeautyProperty report an invalid handle and stops a later
        // destroy from releasing the engine twice.
        mBeautyHandle = 0;

        Trace.i(TAG,"closeBeauty end");
    }
}
