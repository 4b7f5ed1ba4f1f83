/*
 * Sends a file, plus a MemberId form field, through UploadRequest on the app's Volley queue and
 * waits for the reply text. The test then checks that the returned ImageUrl was written to the
 * member's record. It also checks that fetching that name from the resource endpoint gives back
 * the exact same bytes, served as image/jpeg.
 */
package cn.taldatec.yooefit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.base.VolleyController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadRequestTest extends TestSupport {

    @Test
    public void theFormFieldAndTheFileBytesReachTheServerAsSentAndAreServedBack() throws Exception {
        // The file holds two leading bytes followed by every byte value from 0 to 255 once. Any
        // byte changed or dropped on the way fails the array comparison at the end.
        byte[] bytes = new byte[2 + 256];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xD8;
        for (int i = 0; i < 256; i++) {
            bytes[2 + i] = (byte) i;
        }
        File file = new File(context().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Map<String, String> params = new TreeMap<>();
        params.put("MemberId", "" + MEMBER_ID);
        // The reply goes into a one-element array so the listener lambdas can assign it. The error
        // listener writes "error", which would then fail the JSON parse below.
        String[] reply = new String[1];
        VolleyController.getInstance(context()).addToRequestQueue(new UploadRequest(context().getString(R.string.uploadimg_url),
                error -> reply[0] = "error", text -> reply[0] = text, "---------------------------acebdf13572468--", file, params));
        waitUntil(() -> reply[0] != null);

        String name = new JSONObject(reply[0]).getString("ImageUrl");
        assertEquals(name, backend.find("members", "MemberId", MEMBER_ID).get("ImageUrl").getAsString());
        // The name from the reply is appended to server_url and "api/Resource/Get/" to fetch the
        // stored file. The file is named portrait.png, yet the content type is expected as
        // image/jpeg.
        HttpURLConnection image = (HttpURLConnection) new URL(context().getString(R.string.server_url) + "api/Resource/Get/" + name).openConnection();
        assertEquals("image/jpeg", image.getContentType());
        assertArrayEquals(bytes, image.getInputStream().readAllBytes());
    }
}
