/*
 * Server stand-in: the upload bucket. It keeps what the app PUTs (decoding the SDK's signed
 * aws-chunked bodies) and serves it back, answering the content's MD5 as its ETag as S3 does.
 */
package com.kt.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

final class S3 {

    private final Store store;
    private final Exchange ex;

    S3(Store store, Exchange ex) {
        this.store = store;
        this.ex = ex;
    }

    /** bucket/key, whether the bucket is in the host name or the path. */
    private String object() {
        String bucket = ex.host.substring(0, ex.host.indexOf(".s3"));
        return bucket.isEmpty() || bucket.equals("s3") ? ex.path.substring(1) : bucket + ex.path;
    }

    void handle() throws Exception {
        Map<String, Object> uploads = store.map("uploads");
        String method = ex.http.getRequestMethod();
        if (method.equals("PUT")) {
            byte[] content = chunked() ? decode(ex.body) : ex.body;
            uploads.put(object(), content);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                md5.append(String.format("%02x", b));
            }
            ex.header("ETag", "\"" + md5 + "\"");
            ex.send(200, "text/plain", new byte[0]);
        } else if (uploads.get(object()) instanceof byte[]) {
            ex.send(200, "image/jpeg", (byte[]) uploads.get(object()));
        } else {
            ex.send(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean chunked() {
        String sha = ex.http.getRequestHeaders().getFirst("x-amz-content-sha256");
        return sha != null && sha.startsWith("STREAMING-");
    }

    /** "size;chunk-signature=...\r\n" data "\r\n", ending with a chunk of size 0. */
    private static byte[] decode(byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = indexOf(body, at);
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) {
                break;
            }
            out.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] body, int from) {
        for (int i = from; i < body.length - 1; i++) {
            if (body[i] == '\r' && body[i + 1] == '\n') {
                return i;
            }
        }
        return body.length;
    }
}
