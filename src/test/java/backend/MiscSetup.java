package backend;

import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;

/** Test set-up for the jobs I: an account as the certification review and the adolescent-mode screens leave it. */
public final class MiscSetup {
    private MiscSetup() {
    }

    /** Real-name certified (the review passed). */
    public static void verified(State s, int userId, String realName) {
        synchronized (s) {
            State.Account a = s.accounts.get(userId);
            a.idStatus = 11;
            a.realName = realName;
        }
    }

    /** Adolescent mode on, with this four-digit password. */
    public static void teenMode(State s, int userId, String digits) {
        synchronized (s) {
            s.miscApi.teenPass.put(userId, Md5EncryptionHelper.getMD5(digits));
            s.accounts.get(userId).teenageStatus = "1";
        }
    }

    /** An ad the operators put up at that position (Advertising/GetListJson): AdType 3 opens Value as a web page. */
    public static void ad(State s, int position, int adType, String title, String value) {
        synchronized (s) {
            s.ads.add(Api.map("Position", position, "AdType", adType, "Title", title, "Value", value, "ImgUrl", ""));
        }
    }

    /** True when the stored adolescent-mode password is these digits. */
    public static boolean teenPassIs(State s, int userId, String digits) {
        synchronized (s) {
            return Md5EncryptionHelper.getMD5(digits).equals(s.miscApi.teenPass.get(userId));
        }
    }
}
