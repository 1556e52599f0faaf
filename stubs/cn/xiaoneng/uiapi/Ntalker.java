package cn.xiaoneng.uiapi;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the XiaoNeng (小能) customer-service chat SDK: there is no chat service here, so
 * starting a chat only tells the user that online service is unavailable.
 */
public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getBaseInstance() {
        return INSTANCE;
    }

    /** Returns 0 when the chat opened, else an error code. */
    public int startChat(Context context, String settingid, String groupName) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        return -1;
    }
}
