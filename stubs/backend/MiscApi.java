/* Stand-in for the app's backend (not to be had): the handlers for adolescent mode, customer service, "Me" and the rest (jobs I). */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MiscApi {
    private final State s;
    /** User id -> the adolescent-mode password as the app sends it (md5 of the four digits). */
    final Map<Integer, String> teenPass = new HashMap<>();
    /** Entry/GetCrEntryList by Type ({"Content": …}), put up by the operators: 2 the rooms' welcome lines, 3 the customer-service QR codes. */
    private final Map<String, List<Map<String, Object>>> entries = new HashMap<>();

    MiscApi(Api api, State s) {
        this.s = s;
        s.miscApi = this;
        api.routes.put("User/UserTeenControl", this::teenControl);
        api.routes.put("User/SetUserTeenagePass", this::setTeenPass);
        api.routes.put("User/VerifyUserTeenagePass", r -> checkOld(r) != null ? Api.ok(null) : Api.fail("验证原密码错误"));
        api.routes.put("User/UptUserTeenagePass", this::changeTeenPass);
        api.routes.put("User/UserForgetTeenagePass", this::forgetTeenPass);
        api.routes.put("Entry/GetCrEntryList", r -> Api.ok(new ArrayList<>(entries.getOrDefault(r.p("Type"), List.of()))));
    }

    /** Type 1 turns the mode on (Tag 2 while no password is set), Type 2 off with the password. */
    Object teenControl(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return Api.fail("用户不存在");
        }
        String pass = teenPass.get(a.id);
        if (r.p("Type").equals("1")) {
            if (pass == null) {
                return Api.answer(2, "请先设置密码", null, 0);
            }
            a.teenageStatus = "1";
            return Api.ok("开启成功", null);
        }
        if (pass == null || !pass.equals(r.p("Pass"))) {
            return Api.fail("密码错误");
        }
        a.teenageStatus = "0";
        return Api.ok("关闭成功", null);
    }

    /** The first password turns the mode on. */
    Object setTeenPass(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        String refused = a == null ? "用户不存在" : teenPass.containsKey(a.id) ? "密码已设置" : newPass(r);
        if (refused != null) {
            return Api.fail(refused);
        }
        teenPass.put(a.id, r.p("Pass"));
        a.teenageStatus = "1";
        return Api.ok("设置成功", null);
    }

    Object changeTeenPass(Api.Req r) {
        State.Account a = checkOld(r);
        if (a == null) {
            return Api.fail("验证原密码错误");
        }
        String refused = newPass(r);
        if (refused != null) {
            return Api.fail(refused);
        }
        teenPass.put(a.id, r.p("Pass"));
        return Api.ok("修改成功", null);
    }

    /** A new password for the bound phone's SMS code (UseType 20). */
    Object forgetTeenPass(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null || !a.mobile.equals(r.p("Mobile"))) {
            return Api.fail("手机号与绑定手机不一致");
        }
        String refused = newPass(r);
        if (refused != null) {
            return Api.fail(refused);
        }
        if (!s.useCode(a.mobile, "20", r.p("VerifyCode"))) {
            return Api.fail("验证码错误");
        }
        teenPass.put(a.id, r.p("Pass"));
        return Api.ok("修改成功", null);
    }

    /** The account whose password OldPass is, else null. */
    private State.Account checkOld(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        return a != null && r.p("OldPass").equals(teenPass.get(a.id)) ? a : null;
    }

    private static String newPass(Api.Req r) {
        if (r.p("Pass").isEmpty()) {
            return "请输入密码";
        }
        return r.p("Pass").equals(r.p("ConfirmPass")) ? null : "两次密码不一致";
    }

    // ---- for tests, and for what the operators do ----

    /** The operators put up the customer-service QR codes (their image URLs; none: the list is empty). */
    public void setServiceQrs(String... urls) {
        setEntries("3", urls);
    }

    /** The operators put up the lines a room member greets a newcomer with (none: the list is empty). */
    public void setWelcomes(String... lines) {
        setEntries("2", lines);
    }

    private void setEntries(String type, String... contents) {
        synchronized (s) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String c : contents) {
                list.add(Api.map("Content", c));
            }
            entries.put(type, list);
        }
    }

    /** "1" while the user's adolescent mode is on. */
    public String teenageStatus(int userId) {
        synchronized (s) {
            return s.accounts.get(userId).teenageStatus;
        }
    }
}
