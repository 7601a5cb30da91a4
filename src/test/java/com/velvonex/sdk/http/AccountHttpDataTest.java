/*
 * Runs AccountHttpData's email register, login, second verification and third-party bind calls
 * against the test backend. register follows the app's two steps: it requests a code, reads that
 * code from the backend, then registers with it, making each email unique with nanoTime. Answer
 * records one callback's code and result, and its await polls until the callback has run, so each
 * helper returns only after the server has answered. The codes checked are 6 for a code sent, 3
 * for registered, 0 and 1 for login success and failure, and 342 for the bind.
 */
package com.velvonex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.SecondVerificationResult;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AccountHttpDataTest extends SdkTestBase {
    @Test
    public void registeredAccountLogsInAndIsStored() {
        String email = register("secret123");
        Answer login = login(email, "secret123");
        assertEquals(0, login.code);
        assertEquals(email, login.result.getUserEntity().getEmail());
        assertNotNull(login.result.getUserEntity().getAccessToken());
        // A successful login also sets the current user.
        assertEquals(email, UserManager.newInstance().getUser().getEmail());
        // The last login account is read from the store through a callback. The inner await waits
        // for that read, and the outer one waits until the stored row is this email.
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
        // On failure the result carries the server's message.
        assertEquals("wrong password", login.result.getMessage());
    }

    @Test
    public void secondVerificationNamesThePlayerOfALoginTokenAndRefusesOthers() {
        String email = register("secret123");
        UserEntity player = login(email, "secret123").result.getUserEntity();
        List<Integer> codes = new ArrayList<>();
        List<SecondVerificationResult> results = new ArrayList<>();
        ApiCallBack<SecondVerificationResult> answer = (code, result) -> {
            codes.add(code);
            results.add(result);
        };
        // The access token from a real login is verified first, then an unknown one.
        AccountHttpData.getInstance().secondVerification(player.getAccessToken(), "game-sign", answer);
        await(() -> codes.size() == 1);
        AccountHttpData.getInstance().secondVerification("no-such-token", "game-sign", answer);
        await(() -> codes.size() == 2);
        // Codes are in call order because each call is awaited before the next is made.
        assertEquals(Arrays.asList(0, 1), codes);
        assertEquals(player.getUserId(), results.get(0).getUserId());
        assertEquals(player.getUserName(), results.get(0).getUserName());
        // A refused token gives code 1 and a null result.
        assertNull(results.get(1));
    }

    @Test
    public void bindingAThirdPartyAccountThatHasItsOwnAccountAnswers342() {
        String openId = "google" + System.nanoTime();
        // Logging in with the Google open id first gives that id an account of its own.
        assertEquals(0, login(RequestEntity.create().setUser(google(openId))).code);
        String email = register("secret123");
        UserEntity bind = google(openId);
        // The bind request carries the email account's token, so the server is asked to bind a
        // Google id that already has its own account.
        bind.setAccessToken(login(email, "secret123").result.getUserEntity().getAccessToken());
        Answer answer = new Answer();
        AccountHttpData.getInstance().bindThirdLogin(bind, answer);
        assertEquals(342, answer.await().code);
    }

    /** Registers a new email account as the register screen does: code first, then the account. */
    private String register(String password) {
        String email = "player" + System.nanoTime() + "@example.com";
        Answer code = new Answer();
        // The code request has no password and a verify entity without a code.
        AccountHttpData.getInstance().requestVerificationCode(request(email, null, verify(null)), code);
        assertEquals(6, code.await().code);
        Answer register = new Answer();
        // The code the backend recorded for the address is sent back with the register action.
        AccountHttpData.getInstance().register(request(email, password, verify(backend.verificationCode(email))), register);
        assertEquals(3, register.await().code);
        return email;
    }

    private static Answer login(String email, String password) {
        RequestEntity request = request(email, password, null);
        // User type 0 is the email type these tests log in with.
        request.getUser().setUserType(0);
        return login(request);
    }

    private static Answer login(RequestEntity request) {
        Answer login = new Answer();
        AccountHttpData.getInstance().login(request, login, true);
        return login.await();
    }

    private static RequestEntity request(String email, String password, VerifyEntity verify) {
        UserEntity user = new UserEntity();
        user.setEmail(email);
        user.setUserFrom("email");
        if (password != null) {
            // Passwords are sent through generatePassword, as the SDK sends them.
            user.setPassword(StringUtil.generatePassword(password));
        }
        return RequestEntity.create().setUser(user).setVerify(verify);
    }

    private static UserEntity google(String openId) {
        UserEntity user = new UserEntity();
        user.setUserType(3);
        user.setUserFrom("google");
        user.setOpenId(openId);
        user.setNickName("Player");
        return user;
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
        /**
         * code and result are written before done, so the volatile write of done makes them
         * visible to the thread polling in await.
         */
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
