/*
 * Chooses between two view models each time it is resolved. It fetches a UserManager and both
 * models from its three providers, then returns one of the models based on the user manager's
 * guest session.
 */
package unnamed;

public final class ConditionalProvider implements Supplier {

   public final Provider userManagerProvider;

   public final Provider notLoggedInViewModelProvider;

   public final Provider loggedInViewModelProvider;


   @Override
   public final Object resolve() {
      // All three values are resolved before the choice, so both model factories run on every
      // call. Each provider must be the concrete factory named in its cast, or a
      // ClassCastException is thrown.
      UserManager userManager = ((UserManagerFactory) this.userManagerProvider).get();
      NotLoggedInViewModel notLoggedInViewModel = ((NotLoggedInViewModelFactory) this.notLoggedInViewModelProvider).resolve();
      LoggedInViewModel loggedInViewModel = ((LoggedInViewModelFactory) this.loggedInViewModelProvider).resolve();
      // A null guest session selects the logged-in model; any non-null session selects the
      // not-logged-in one.
      return userManager.getGuestSession() == null?loggedInViewModel:notLoggedInViewModel;
   }

   public ConditionalProvider(Provider userManagerProvider, Provider notLoggedInViewModelProvider, Provider loggedInViewModelProvider) {
      this.userManagerProvider = userManagerProvider;
      this.notLoggedInViewModelProvider = notLoggedInViewModelProvider;
      this.loggedInViewModelProvider = loggedInViewModelProvider;
   }
}
