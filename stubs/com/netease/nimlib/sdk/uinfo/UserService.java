/* Stand-in for the NetEase IM SDK (not served): user profiles. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** One profile per account: the one set with NimServer.setUserInfo, else what SDKOptions.userInfoProvider gives, else the bare account. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
