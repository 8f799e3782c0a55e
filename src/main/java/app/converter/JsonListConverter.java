/*
 * Reads a text field that holds JSON, parses it with a new parser, and maps each parsed object to
 * an Identifiable through ItemIdMapper.fromBundle.
 */
package app.converter;

import app.json.ParserFactory;
import app.model.Identifiable;
import app.model.ItemIdMapper;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class JsonListConverter {

    public List<Identifiable> read(ResponseObject object, String key) {
        String raw = object.getText(key);

        if (raw == null) {
            // An absent text gives an empty list rather than null.
            return new ArrayList<Identifiable>();
        }

        return new ParserFactory().parse(raw).getObjects().stream().map(ItemIdMapper::fromBundle).collect(Collectors.toList());
    }
}
