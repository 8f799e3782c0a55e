package resource;

import io.StringStream;

import java.nio.charset.Charset;
import java.io.InputStream;

import descriptor.Resource;
import i18n.JsonTranslator;
import i18n.Translator;
import java.util.List;
import loader.BaseLoader;
import source.Source;
import strings.StringResolver;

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

    /**
     * Switches the installed translator to languageCode. The first of paths that the class path
     * holds as path + ".json" (every locale's texts, as core-translations.json) is loaded into it
     * first.
     */
    public static void load(String languageCode, List<String> paths) {
        Translator translator = StringResolver.getTranslator();
        for (String path : paths) {
            InputStream in = ResourceLoader.class.getResourceAsStream(path + ".json");
            if (in != null && translator instanceof JsonTranslator) {
                ((JsonTranslator) translator).loadFromStream(in);
                break;
            }
        }
        translator.setLocale(languageCode);
    }
}
