// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import java.nio.charset.StandardCharsets;

/** Reads a multipart/form-data body (the app's picture uploads) into a {@link ShopServer.Req}. */
final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] raw, String contentType, ShopServer.Req req) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(raw, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                req.files.put(file.isEmpty() ? String.valueOf(name) : file, data);
            } else if (name != null) {
                req.body.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 2;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
