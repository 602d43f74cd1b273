package tech.talberex.apps.android.djplatform.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.smartydroid.android.starter.kit.app.StarterKitApp;

/**
 * Holds one OSS client built from a fixed credential pair, the endpoint named by the setting
 * "djplatform.oss" (this machine by default) and the configuration below; each new instance
 * builds its own client.
 */
public final class OSSUtils {

  public OSS oss;

  public OSSUtils() {
    String AccessKeyId = "YOUR_ACCESS_KEY_ID";
    String AccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    OSSCredentialProvider credentialProvider =
        new OSSPlainTextAKSKCredentialProvider(AccessKeyId, AccessKeySecret);

    // Timeouts are in milliseconds, so 30000 gives each connection and socket read 30 seconds; at
    // most 5 requests run at once and a failed request is retried up to 2 more times.
    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(30000); // 连接超时
    conf.setSocketTimeout(30000); // socket超时
    conf.setMaxConcurrentRequest(5); // 最大并发请求数
    conf.setMaxErrorRetry(2); // 失败后最大重试次数

    OSSLog.enableLog();
    // Uses the application context so the client does not hold on to any activity.
    oss = new OSSClient(StarterKitApp.appContext(),
        endpoint(),
        credentialProvider, conf);
  }

  /** The OSS endpoint, ending with "/": a stored object's key appended to it is its address. */
  public static String endpoint() {
    return System.getProperty("djplatform.oss", "http://localhost:8080/");
  }
}
