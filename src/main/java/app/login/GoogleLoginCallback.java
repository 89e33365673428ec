/*
 * Kotlin Function2 callback that casts its first argument to a String token and passes it to
 * GoogleLoginLayout.handleGoogleToken, then returns Unit. Only the token is passed on, but the
 * second argument must be a Throwable or null for its cast to succeed.
 */
package app.login;

import com.veldevio.sirius.ui.login.layout.GoogleLoginLayout;

import kotlin.jvm.functions.Function2;

public final class GoogleLoginCallback implements Function2 {
   public final GoogleLoginLayout activity;

   public GoogleLoginCallback(GoogleLoginLayout activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      String t = (String) arg1;
      Throwable throwable = (Throwable) arg2;
      GoogleLoginLayout.handleGoogleToken(this.activity, t);
      return kotlin.Unit.INSTANCE;
   }
}
