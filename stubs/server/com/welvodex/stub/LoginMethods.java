// Stand-in web methods of the login screens (see AsmxServer): loginnew, ForgotPassword, resetpassword.
package com.welvodex.stub;

import static com.welvodex.stub.AsmxServer.HUGEL;
import static com.welvodex.stub.AsmxServer.done;
import static com.welvodex.stub.AsmxServer.fail;

import java.util.Map;

class LoginMethods {

    static void register(AsmxServer s) {
        s.register(HUGEL, "loginnew", form -> {
            Map<String, String> user = s.find("users", "loginid", form.get("userid"));
            if (user == null) {
                user = s.find("users", "mobileno", form.get("userid"));
            }
            if (user == null || !user.get("Password").equals(form.get("Password"))) {
                return fail("Login failed", "Invalid UserId or Password");
            }
            return done("Login successful", "usertype", user.get("usertype"), "name", user.get("name"),
                    "username", user.get("loginid"), "compid", user.get("compid"), "userid", user.get("userid"),
                    "accountcode", user.get("accountcode"), "yearid", user.get("yearid"), "BranchId", user.get("BranchId"));
        });
        s.register(HUGEL, "ForgotPassword", form -> {
            Map<String, String> user = s.find("users", "mobileno", form.get("Mobileno"));
            if (user == null) {
                return done("Mobile number is not registered", "result", "Invalid Mobile or Password...");
            }
            return done("Your password has been sent to " + user.get("mobileno"));
        });
        s.register(HUGEL, "resetpassword", form -> {
            Map<String, String> user = s.find("users", "userid", form.get("userid"));
            if (user == null) {
                return fail("User not found");
            }
            user.put("Password", form.get("nepassword"));
            return done("Password changed successfully");
        });
    }
}
