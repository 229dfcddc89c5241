package unnamed;

import java.io.IOException;

public interface RequestHandler {
    wr1 execute(aq1 request) throws IOException;
}
