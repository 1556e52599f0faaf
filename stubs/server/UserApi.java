// Stands in for the server's user API: sign-in against the users in data/user.json.
package server;

import com.alibaba.fastjson.JSONObject;

class UserApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("user", "login", r -> {
            for (Object o : s.data("user").getJSONArray("list")) {
                JSONObject u = (JSONObject) o;
                if (u.getString("user_name").equals(r.get("user_name")) && u.getString("user_pwd").equals(r.get("user_pwd"))) {
                    s.login(r, u);
                    JSONObject reply = Server.ok("登录成功");
                    reply.put("user_name", u.get("user_name"));
                    reply.put("user_mobile", u.get("user_mobile"));
                    return reply;
                }
            }
            return Server.fail("用户名或密码错误");
        });
    }
}
