// Stands in for the server parts the app's web pages call natively: the voice answer upload
// (fenda_mine_answer/answer_app, questions in data/web.json), two files of the site (/upload/NAME from data/) and
// its images (/img/...): a plain placeholder each, one solid colour told apart by the image's name.
package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

class WebApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("fenda_mine_answer", "answer_app", r -> {
            JSONObject q = s.data("web").getJSONObject("question").getJSONObject(String.valueOf(r.get("question_id")));
            byte[] file = r.files.get("answer_file");
            if (q == null) {
                return Server.fail("问题不存在");
            }
            if (file == null || file.length == 0) {
                return Server.fail("请先录制语音");
            }
            JSONObject answer = new JSONObject();
            answer.put("user_id", r.get("user_id"));
            answer.put("long_time", r.get("long_time"));
            answer.put("file_size", file.length);
            q.put("answer", answer);
            return Server.ok("回答成功");
        });
        for (String name : new String[]{"video.mp4", "qrcode.png"}) {
            s.onPath("/upload/" + name, r -> {
                InputStream res = Server.class.getResourceAsStream("data/" + name);
                try (InputStream in = res != null ? res : new FileInputStream("stubs/server/data/" + name)) {
                    return in.readAllBytes();
                }
            });
        }
        s.onPath("/img/", r -> {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(0x404040 | (r.ex.getRequestURI().getPath().hashCode() & 0xbfbfbf)).getRGB();
            for (int i = 0; i < 256; i++) {
                img.setRGB(i % 16, i / 16, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        });
    }
}
