package com.velvonex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class AccountHttpDataTest extends SdkTestBase {
    private final AccountHttpData http = AccountHttpData.getInstance();

    @Test
    public void registeredAccountLogsInAndIsStored() {
        String email = register("secret123");
        Answer login = login(email, "secret123");
        assertEquals(0, login.code);
        assertEquals(email, login.result.getUserEntity().getEmail());
        assertNotNull(login.result.getUserEntity().getAccessToken());
        assertEquals(email, UserManager.newInstance().getUser().getEmail());
        await(() -> {
            AtomicReference<UserEntity> last = new AtomicReference<>();
            UserManager.newInstance().getLastLoginUser(last::set);
            await(() -> last.get() != null);
            return email.equals(last.get().getEmail());
        });
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        Answer login = login(register("secret123"), "secret124");
        assertEquals(1, login.code);
        assertEquals("wrong password", login.result.getMessage());
    }

    /** Registers a new email account as the register screen does: code first, then the account. */
    private String register(String password) {
        String email = "player" + System.nanoTime() + "@example.com";
        Answer code = new Answer();
        http.requestVerificationCode(request(email, null, verify(null)), code);
        assertEquals(6, code.await().code);
        Answer register = new Answer();
        http.register(request(email, password, verify(backend.verificationCode(email))), register);
        assertEquals(3, register.await().code);
        return email;
    }

    private Answer login(String email, String password) {
        RequestEntity request = request(email, password, null);
        request.getUser().setUserType(0);
        Answer login = new Answer();
        http.login(request, login, true);
        return login.await();
    }

    private static RequestEntity request(String email, String password, VerifyEntity verify) {
        UserEntity user = new UserEntity();
        user.setEmail(email);
        user.setUserFrom("email");
        if (password != null) {
            user.setPassword(StringUtil.generatePassword(password));
        }
        return RequestEntity.create().setUser(user).setVerify(verify);
    }

    private static VerifyEntity verify(String code) {
        VerifyEntity verify = new VerifyEntity();
        verify.setApiAction("register");
        verify.setWay("email");
        verify.setCode(code);
        return verify;
    }

    private static final class Answer implements ApiCallBack<UserEntityResult> {
        int code;
        UserEntityResult result;
        volatile boolean done;

        @Override
        public void onFinished(int code, UserEntityResult result) {
            this.code = code;
            this.result = result;
            done = true;
        }

        Answer await() {
            SdkTestBase.await(() -> done);
            return this;
        }
    }
}
