package image;

import descriptor.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each resource's copy as the file named by its key in the resource's directory. The content
 * goes to a temporary file first, so a failed write leaves the previous copy in place.
 */
public class ImageCacheImpl implements ImageCache {

    @Override
    public boolean read(Resource descriptor, InputStream input) {
        final File file = fileOf(descriptor);
        final File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        final File partial = new File(file.getPath() + ".part");
        try {
            try (OutputStream out = new FileOutputStream(partial)) {
                final byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                input.close();
            }
            return partial.renameTo(file) || (file.delete() && partial.renameTo(file));
        } catch (IOException e) {
            partial.delete();
            return false;
        }
    }

    @Override
    public File resolve(Resource resource) {
        final File file = fileOf(resource);
        return file.isFile() ? file : null;
    }

    private static File fileOf(Resource resource) {
        return new File(resource.getPath(), resource.getKey());
    }
}
