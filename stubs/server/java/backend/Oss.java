package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * OSS objects. The served OSS SDK (2.9.5) puts no bucket into the URL for an endpoint that is not an Aliyun host:
 * PUT /<key> for a host name, PUT //<key> (with its ipWithHeader as Host) for an IP. PUT stores the bytes and answers
 * 200 with an ETag; GET returns them. The key may also be given as /<bucket>/<key> or /oss/<bucket>/<key>.
 */
class Oss {
    static final String BUCKET = "djtbuket";
    static final int BANNERS = 3;

    static boolean has(Store st, String path) {
        return st.objects.containsKey(key(path));
    }

    static Server.Raw handle(Store st, String method, String path, byte[] body, String type) throws Exception {
        if (method.equals("GET")) return st.objects.get(key(path));
        if (path.isEmpty()) throw new Server.Fail(404, "对象不存在");
        Server.Raw object = new Server.Raw(200, type == null ? "application/octet-stream" : type, body);
        String etag = "\"" + hex(MessageDigest.getInstance("MD5").digest(body)) + "\"";
        object.headers.put("ETag", etag);
        st.objects.put(key(path), object);
        Server.Raw answer = new Server.Raw(200, null, new byte[0]);
        answer.headers.put("ETag", etag);
        answer.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        return answer;
    }

    /** The banner pictures (plain colour panels) that the banner list names. */
    static void seed(Store st) throws IOException {
        int[] colours = {0x3F51B5, 0xFF9800, 0x4CAF50};
        for (int i = 1; i <= BANNERS; i++) {
            BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(colours[i - 1]));
            g.fillRect(0, 0, 750, 300);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            st.objects.put("banner_" + i + ".png", new Server.Raw(200, "image/png", out.toByteArray()));
        }
    }

    private static String key(String path) {
        if (path.startsWith("oss/")) path = path.substring(4);
        if (path.startsWith(BUCKET + "/")) path = path.substring(BUCKET.length() + 1);
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
