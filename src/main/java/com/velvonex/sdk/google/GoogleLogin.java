/*
 * Drives an interactive Google sign-in and turns the returned account into a UserEntity for the
 * SDK's login flow. login builds the sign-in client on first use, stores the caller's callback and
 * launches the sign-in screen from the current activity. The host must pass the activity result to
 * onActivityResult, which unpacks the account and hands it to handleSignInResult. Every outcome
 * ends in callBack, and the failure paths also notify observers with a login-finish event.
 */
package com.velvonex.sdk.google;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.iapi.account.IThirdLogin;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

public class GoogleLogin extends IThirdLogin {
  /**
   * Evaluates to 10018; onActivityResult ignores any result with a different request code.
   */
  private static final int RC_SIGN_IN = 1001 * 10 + 8;
  private GoogleSignInClient mGoogleSignInClient;


  /**
   * Set by each login call and kept afterwards, so a later login replaces it.
   */
  private ApiCallBack<UserEntityResult> mApiCallBack;


  /**
   * One receiver gets each result: the stored callback wins, and the manager's callback is used
   * only when none was stored; if both are null the result is dropped.
   */
  private void callBack(int errorCode, UserEntityResult userEntityResult) {
    if (mApiCallBack != null) {
      mApiCallBack.onFinished(errorCode, userEntityResult);
      return;
    }
    if (ThirdLoginManager.get().getApiCallBack() != null) {
      ThirdLoginManager.get().getApiCallBack().onFinished(errorCode, userEntityResult);
    }
  }

  private void handleSignInResult(GoogleSignInAccount acct) {
    if (acct == null) {
      // A null account is reported as a failure with error code 1, after the login-finish event.
      ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginFinish(Constants.UserType.GOOGLE, 0, "GoogleSignInAccount is null"));
      callBack(1, new UserEntityResult("GoogleSignInAccount is null"));
      return;
    }
    Log.d("acct.getDisplayName() = " + acct.getDisplayName());
    Log.d("acct.getEmail() = " + acct.getEmail());
    Log.d("acct.getId() = " + acct.getId());
    UserEntity userEntity = new UserEntity();
    // Display name becomes the nickname, email the user name and the account id the open id.
    userEntity.setNickName(acct.getDisplayName());
    userEntity.setUserName(acct.getEmail());
    userEntity.setOpenId(acct.getId());
    userEntity.setUserType(Constants.UserType.GOOGLE);
    userEntity.setUserFrom("google");
    callBack(Constants.StatusCode.GOOGLE_LOGIN_SUCCESS, new UserEntityResult(userEntity));
  }

  private void initGoogleSignInClient() {
    // Built once and bound to the activity that is current at that moment, then reused. Email and
    // profile are requested on top of the default sign-in options.
    if (mGoogleSignInClient == null) {
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestEmail()
          .requestProfile()
          .build();
      mGoogleSignInClient = GoogleSignIn.getClient(AppManager.getIns().getCurrActivity(), gso);
    }

  }

  @Override
  public void login(ApiCallBack<UserEntityResult> callBack) {
    this.mApiCallBack = callBack;
    initGoogleSignInClient();
    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
    AppManager.getIns().getCurrActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RC_SIGN_IN) {
      // The Task returned from this call is always completed, no need to attach
      // a listener.
      try {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult rethrows a failed sign-in as ApiException, so failures reach the catch block
        // rather than handleSignInResult.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        handleSignInResult(account);
      } catch (Exception e) {
        e.printStackTrace();
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginFinish(Constants.UserType.GOOGLE, 0, e.getMessage()));
        callBack(Constants.StatusCode.GOOGLE_LOGIN_FAIL, new UserEntityResult(e.getMessage()));
      }
    }
  }

  @Override
  public void signOut() {
    initGoogleSignInClient();
    if (mGoogleSignInClient != null) {
      Log.d("google logout");
      mGoogleSignInClient.signOut();
    }
  }
}
