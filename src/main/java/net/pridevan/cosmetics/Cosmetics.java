/*
 * The local player's choice of cosmetics, as a module: one Mode setting per type, listing "None"
 * and the catalogue's items of that type, and the Tiny me companion. equipped() hands the choice
 * to AccessoryLayer; with the module off nothing is worn.
 */
package net.pridevan.cosmetics;

import java.util.ArrayList;
import java.util.List;

import net.pridevan.api.NitroApi;
import net.pridevan.module.ModuleManager;
import net.pridevan.module.Setting;

/** What you wear: hat, wings, pet, outfit, shoes and a tiny you. */
public class Cosmetics extends net.pridevan.module.Module {

    public final Setting.Mode hat = add(slot("hat", "Hat"));
    public final Setting.Mode wings = add(slot("wings", "Wings"));
    public final Setting.Mode pet = add(slot("pet", "Pet"));
    public final Setting.Mode body = add(slot("body", "Outfit"));
    public final Setting.Mode shoes = add(slot("shoes", "Shoes"));
    public final Setting.Bool tinyMe = add(new Setting.Bool("tinyme", "Tiny me", false));

    public Cosmetics() {
        super("cosmetics", "Cosmetics",
                "Hats, wings, pets, outfits and shoes on your player, and a tiny you beside you.",
                net.pridevan.module.Module.Category.VISUAL, "COS", true);
    }

    private static Setting.Mode slot(String type, String name) {
        List<String> options = new ArrayList<>();
        options.add("None");
        options.addAll(Accessories.ids(type));
        return new Setting.Mode(type, name, 0, options.toArray(String[]::new));
    }

    /** The local player's cosmetics, or null while the module is off. */
    public static NitroApi.Equipped equipped() {
        Cosmetics c = ModuleManager.COSMETICS;
        if (c == null || !c.isEnabled()) return null;
        return new NitroApi.Equipped(id(c.hat), id(c.wings), id(c.pet), c.tinyMe.get() ? "tiny_me" : null,
                id(c.body), id(c.shoes));
    }

    private static String id(Setting.Mode slot) {
        return slot.get() == 0 ? null : slot.current();
    }
}
