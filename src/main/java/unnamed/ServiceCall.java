/*
 * Defers a storage fetch. call first makes sure the owner's state is initialized, then returns
 * getStorage().fetch(name, url, destPath) on whichever thread runs the Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ServiceCall implements Callable {

   public final String destPath;

   public final String name;

   public final String url;

   public final ServiceHost owner;


   @Override
   public final Object call() throws Exception {
      ServiceHost.stateOf(this.owner).ensureInitialized();
      return ServiceHost.stateOf(this.owner).getStorage().fetch(this.name, this.url, this.destPath);
   }

   public ServiceCall(ServiceHost owner, String name, String url, String destPath) {
      this.name = name;
      this.url = url;
      this.destPath = destPath;
      this.owner = owner;
   }
}
