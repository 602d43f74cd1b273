/*
 * Wraps the Baidu speech synthesizer SDK in a lazily created singleton. It first copies the
 * bundled Chinese and English model files from the app's assets into a baiduTTS folder under the
 * external cache directory. Creating the controller starts that copy on an RxJava io scheduler.
 * Only when the copy stream completes without an error does mCopyCallback build, authorize and
 * initialize the engine, and then publish it to the volatile mSpeechSynthesizer field. Until then,
 * speak, batchSpeak, pause, resume and stop do nothing because they check that field for null;
 * OnDestory releases the engine and clears the singleton.
 */
package tech.talberex.apps.android.djplatform.feature.tts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BaiDuTTSController implements SpeechSynthesizerListener {

    private static final String TAG = BaiDuTTSController.class.getSimpleName();

    /**
     * Set in initTTS and read by copyFromAssetsToSdcard to open the assets, then cleared by
     * OnDestory.
     */
    private Context mContext;
    /**
     * Volatile because the copy callback writes it on an io thread while speak and the other
     * controls read it on the caller's thread; it is null before setup finishes and after
     * OnDestory.
     */
    private volatile SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Set by getInstance and cleared by OnDestory, so a later call creates a fresh object.
     */
    private static BaiDuTTSController INSTANCE;
    /**
     * 文本模型文件名称
     */
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    /**
     * 女声语音模型文件名称
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";

    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";

    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";

    private static final String BAIDU_TTS_DIR_NAME = "baiduTTS";
    private static final String BAIDU_ENGLISH_DIR_NAME = "english";

    /**
     * Run once, from the completion handler of the copy stream in copyQueenTask.
     */
    interface CopyCallback {
        void completed();
    }

    /**
     * Assigned in initTTS before the copy starts so the completion handler finds it, and nulled by
     * OnDestory so a copy that finishes after teardown builds no engine.
     */
    private CopyCallback mCopyCallback;

    private BaiDuTTSController(Context context) {
        initTTS(context);
    }

    private void initTTS(Context context) {
        mContext = context;
        // Must name the same folder that setupCopyAssets writes to; both come from
        // getExternalCacheDir plus BAIDU_TTS_DIR_NAME.
        String sdcardDir = context.getExternalCacheDir().getPath() + File.separator + BAIDU_TTS_DIR_NAME;

        // 模型文件拷贝完成后再初始化合成引擎
        mCopyCallback = () -> {
            // This local shadows the field, so the engine is fully configured before the last line
            // stores it and other threads never see a half-set-up engine.
            SpeechSynthesizer mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(context);
            mSpeechSynthesizer.setSpeechSynthesizerListener(BaiDuTTSController.this);
            // 设置语音合成文本模型文件
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, sdcardDir + File.separator + TEXT_MODEL_NAME);
            // 设置语音合成声音模型文件
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, sdcardDir + File.separator + SPEECH_FEMALE_MODEL_NAME);
            // 请替换为语音开发者平台上注册应用得到的App ID
            mSpeechSynthesizer.setAppId("YOUR_APP_ID");
            // 请替换为语音开发者平台注册应用得到的apikey和secretkey
            mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            // 设置发音人
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            // 设置Mix模式的合成策略
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
            // 授权检测
            AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
            // A failed auth is only logged; initTts below still runs.
            if (authInfo.isSuccess()) {
                Log.d(TAG, "认证成功");
            } else {
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                Log.e(TAG, "auth failed errorMsg=" + errorMsg);
            }
            // 初始化tts
            mSpeechSynthesizer.initTts(TtsMode.MIX);
            // 加载离线英文资源（提供离线英文合成功能）
            int result =
                    mSpeechSynthesizer.loadEnglishModel(sdcardDir + "/" + BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_TEXT_MODEL_NAME, sdcardDir
                            + File.separator + BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            // The result of loadEnglishModel is only logged and is not used to decide anything.
            Log.d(TAG, "loadEnglishModel result=" + result);
            BaiDuTTSController.this.mSpeechSynthesizer = mSpeechSynthesizer;
        };

        // Returns at once, because the copy and the engine setup run asynchronously on the io
        // scheduler.
        setupCopyAssets(mContext);
    }

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * controller whatever context they pass.
     */
    public static BaiDuTTSController getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BaiDuTTSController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaiDuTTSController(context);
                }
            }
        }
        return INSTANCE;
    }

    private void makeDir(String dirPath) {
        File path = new File(dirPath);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    /**
     * Queues six copy jobs: three Chinese models at the folder root and three English models in
     * the english subfolder. Each asset path mirrors its destination layout, and isCover is false,
     * so files already on disk are kept.
     */
    private void setupCopyAssets(Context context) {
        String sdcardPath = null;
        File externalFilesDir = context.getExternalCacheDir();
        if (externalFilesDir != null) {
            sdcardPath = externalFilesDir.getPath();
        }
        // The trailing separator lets the model names below be appended directly.
        sdcardPath += File.separator + BAIDU_TTS_DIR_NAME + File.separator;

        List<BaiDuTTSCopyObj> copyObjList = new ArrayList<>();
        copyObjList.add(new BaiDuTTSCopyObj(false, SPEECH_FEMALE_MODEL_NAME, sdcardPath + SPEECH_FEMALE_MODEL_NAME));
        copyObjList.add(new BaiDuTTSCopyObj(false, SPEECH_MALE_MODEL_NAME, sdcardPath + SPEECH_MALE_MODEL_NAME));
        copyObjList.add(new BaiDuTTSCopyObj(false, TEXT_MODEL_NAME, sdcardPath + TEXT_MODEL_NAME));


        copyObjList.add(new BaiDuTTSCopyObj(false, BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME, sdcardPath + BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_SPEECH_FEMALE_MODEL_NAME));
        copyObjList.add(new BaiDuTTSCopyObj(false, BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_SPEECH_MALE_MODEL_NAME, sdcardPath + BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_SPEECH_MALE_MODEL_NAME));
        copyObjList.add(new BaiDuTTSCopyObj(false, BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_TEXT_MODEL_NAME, sdcardPath + BAIDU_ENGLISH_DIR_NAME + File.separator + ENGLISH_TEXT_MODEL_NAME));

        // Drops that trailing separator for directory creation: with a cache dir of /x/cache,
        // /x/cache/baiduTTS/ becomes /x/cache/baiduTTS.
        String finalSdcardPath = sdcardPath.substring(0, sdcardPath.length() - 1);
        copyQueenTask(copyObjList, finalSdcardPath);
    }

    private void copyQueenTask(List<BaiDuTTSCopyObj> baiDuTTSCopyObjList, String finalSdcardPath) {

        // Items are copied one after another on an io thread, and map makes both directories
        // before each copy, since mkdirs is skipped when they exist. An error ends the stream in
        // onError, so the engine is never set up; normal completion runs the callback.
        Observable.from(baiDuTTSCopyObjList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(baiDuTTSCopyObj1 -> {
                    makeDir(finalSdcardPath);
                    makeDir(finalSdcardPath + File.separator + BAIDU_ENGLISH_DIR_NAME);
                    return baiDuTTSCopyObj1;
                }).subscribe(baiDuTTSCopyObj -> {
                    // copyFromAssetsToSdcard catches its own IOExceptions, so a file that fails to
                    // copy is only logged and does not stop the completion callback.
                    copyFromAssetsToSdcard(baiDuTTSCopyObj.isCover, baiDuTTSCopyObj.source, baiDuTTSCopyObj.dest);
                },
                        throwable -> {
                            Log.e(TAG, "拷贝数据到SDCARD上出错:" + throwable.getLocalizedMessage());
                        },
                        () -> {
                            if (mCopyCallback != null) {
                                mCopyCallback.completed();
                            }
                        });
    }

    /**
     * Copies the asset in 1024-byte chunks, unless the destination exists and isCover is false.
     */
    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = mContext.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size;
                // read returns -1 at the end of the asset, which ends the loop.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, "转移文件到SDCard发生错误:" + e.getLocalizedMessage());
            } catch (IOException e) {
                Log.e(TAG, "转移文件到SDCard发生错误:" + e.getLocalizedMessage());
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, "转移文件到SDCard发生错误:" + e.getLocalizedMessage());
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, "转移文件到SDCard发生错误:" + e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Ignored when the text is null or empty, or while the engine is not yet ready.
     */
    public void speak(String text) {
        if (!TextUtils.isEmpty(text) && mSpeechSynthesizer!=null) {
            mSpeechSynthesizer.speak(text);
        }
    }

    public void batchSpeak(List<SpeechSynthesizeBag> speechSynthesizeBagList) {
        // Ignored for a null or empty list, or while the engine is not yet ready.
        if (speechSynthesizeBagList != null && speechSynthesizeBagList.size() > 0 && mSpeechSynthesizer != null) {
            mSpeechSynthesizer.batchSpeak(speechSynthesizeBagList);
        }
    }

    /**
     * Releases the SDK engine and clears the singleton, so a later getInstance builds a new one.
     */
    public void OnDestory() {
        // The callback is cleared first, so a copy still running cannot create an engine after
        // this teardown.
        mCopyCallback = null;
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
        mContext = null;
        synchronized (BaiDuTTSController.class) {
            // Clears the singleton only if it is still this object, so a stale controller cannot
            // drop a newer one.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    public void pause() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.pause();
        }
    }

    public void resume() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.resume();
        }
    }

    public void stop() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
        }
    }


    /**
     * These listener methods, registered in the copy callback, are empty, so synthesis and
     * playback events are ignored.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }

    @Override
    public void onSpeechStart(String utteranceId) {

    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {

    }

    @Override
    public void onError(String utteranceId, SpeechError error) {

    }
}
