package unnamed;

/**
 * Base of the screens that extend BaseActivity2; it is BaseActivity under another name.
 */
public class BaseActivity2 extends BaseActivity {
}
