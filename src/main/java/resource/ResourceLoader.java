package resource;

import io.StringStream;

import java.nio.charset.Charset;
import java.io.InputStream;

import descriptor.Resource;
import loader.BaseLoader;
import source.Source;

public class ResourceLoader extends BaseLoader {

    public ResourceLoader(Source source) {
        super(source);
    }

    /**
     * The resource string is read as UTF-8 content, not as a path. The method returns whatever
     * source.read reports.
     */
    public boolean loadFromResource(String resource, Resource desc) {
        final InputStream ins = new StringStream(resource, Charset.forName("UTF-8")).open();
        return source.read(desc, ins);
    }
}
