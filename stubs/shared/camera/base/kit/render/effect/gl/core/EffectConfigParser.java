package shared.camera.base.kit.render.effect.gl.core;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

import shared.camera.base.kit.render.effect.gl.frame.FrameConfig;
import shared.camera.base.kit.render.effect.gl.group.GroupConfig;
import shared.camera.base.kit.render.effect.gl.makeup.MakeupConfig;
import shared.camera.base.kit.render.effect.gl.shader.ShaderConfig;
import shared.camera.base.kit.render.effect.gl.sticker.StickerConfig;

/**
 * Stand-in for the GL effect kit's config reader. The configs' contents are not read (nothing
 * draws them); an effect folder that is not there is an IOException, as a config that can't be
 * read would be. Its readers declare JSONException as the kit's JSON readers do.
 */
public class EffectConfigParser {

    public static StickerConfig parseStickerConfig(String path) throws IOException, JSONException {
        return new StickerConfig(folder(path));
    }

    public static MakeupConfig parseMakeupConfig(String path) throws IOException, JSONException {
        return new MakeupConfig(folder(path));
    }

    public static ShaderConfig parseShaderConfig(String path) throws IOException, JSONException {
        return new ShaderConfig(folder(path));
    }

    public static FrameConfig parseFrameConfig(String path) throws IOException, JSONException {
        return new FrameConfig(folder(path));
    }

    public static GroupConfig parseGroupConfig(String path) throws IOException, JSONException {
        return new GroupConfig(folder(path));
    }

    private static File folder(String path) throws IOException, JSONException {
        File folder = new File(path);
        if (!folder.isDirectory()) {
            throw new IOException("no effect at " + path);
        }
        return folder;
    }
}
