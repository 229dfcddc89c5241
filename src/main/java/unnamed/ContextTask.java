/*
 * Holds a context, client info, request info and user manager. On execute it passes the context,
 * version, payload text and session id to the reporter from ServiceLocator.get(), reading each
 * value at that moment.
 */
package unnamed;

import android.content.Context;

public final class ContextTask implements Action {

   public final Context context;

   public final ClientInfo clientInfo;

   public final RequestInfo requestInfo;

   public final UserManager userManager;


   @Override
   public final void execute() {
      ServiceLocator.get().report(this.context, this.clientInfo.version, this.requestInfo.payload.toString(), this.userManager.sessionId);
   }

   public ContextTask(Context context, ClientInfo clientInfo, RequestInfo requestInfo, UserManager userManager) {
      this.context = context;
      this.clientInfo = clientInfo;
      this.requestInfo = requestInfo;
      this.userManager = userManager;
   }
}
