/*
 * Central constant tables for goods vans, all static and final: string keys for van types,
 * container designs, open-container loads, tank designs and ntv variants; integer constants under
 * COLOR_ names; fixed two-float points; and tables pairing float values with strings or integers.
 * Outside code reaches the private tables only through the static getters at the end, and each
 * getter hands back the same shared instance on every call, so nothing here is created per van.
 */
package yo.lib.gl.town.train;

import java.util.List;

import k.a.a0.c_2;

import kotlin.Pair;

import rs.lib.mp.g0.l_2;

public final class GoodsVanKt {
    public static final String CONTAINER_GREEN = "green";
    public static final String CONTAINER_HORIZON = "horizon";
    public static final String CONTAINER_CHINESE = "chinese";
    public static final String CONTAINER_SUNRISE = "sunrise";
    public static final String CONTAINER_COLOMBOS = "colombos";
    public static final String CONTAINER_WHEAT = "wheat";
    public static final String CONTAINER_BANANAS = "bananas";
    /**
     * CONTAINER_EMPTY, LOAD_EMPTY, TANK_EMPTY and NTV_EMPTY all hold the same string "empty", so
     * comparing a key with one of them cannot tell which group the key came from; the group has to
     * be known from context.
     */
    public static final String CONTAINER_EMPTY = "empty";

    /**
     * The three LOAD_ keys make up openContainerTypes below, in this order.
     */
    public static final String LOAD_EMPTY = "empty";
    public static final String LOAD_COAL = "coal";
    public static final String LOAD_SAND = "sand";

    public static final String TANK_EMPTY = "empty";
    public static final String TANK_WELL = "well";
    public static final String TANK_OIL = "oil";
    public static final String TANK_OINK = "oink";
    public static final String TANK_MILK = "milk";
    public static final String TANK_WATER = "water";
    public static final String TANK_CHEM = "chem";
    public static final String TANK_ALCOHOL = "alcohol";
    public static final String TANK_SULFURIC = "sulfuric";
    public static final String TANK_PROPANE = "propane";
    public static final String TANK_VEG_OIL = "vegOil";

    public static final String NTV_EMPTY = "empty";
    public static final String NTV_POST = "post";

    public static final String TYPE_RANDOM = "random";
    public static final String TYPE_OPEN_CONTAINER = "openContainer";
    public static final String TYPE_CONTAINER = "container";
    public static final String TYPE_TANK = "tank";
    public static final String TYPE_WOOD = "wood";
    public static final String TYPE_BARRELS = "barrels";
    public static final String TYPE_NTV = "ntv";

    /**
     * Several names share one value: COLOR_BLACK, COLOR_OINK_BLACK and COLOR_OIL are all 4604218,
     * and COLOR_BROWN and COLOR_FLAT_CAR are both 7885888, so changing one of these does not
     * change the others.
     */
    public static final int COLOR_WATER = 203835;
    public static final int COLOR_COAL = 0x222222;
    public static final int COLOR_SAND = 10914876;
    public static final int COLOR_CONTAINER_GREEN = 3841119;
    public static final int COLOR_CHINESE_SKY_BLUE = 5213879;
    public static final int COLOR_SOFT_BLACK = 89478485;
    public static final int COLOR_BROWN = 7885888;
    public static final int COLOR_BROWN_CONTAINER = 6373435;
    public static final int COLOR_WOOD = 14259783;
    public static final int COLOR_BARRELS = 9400647;
    public static final int COLOR_VEG_OIL = 7127808;
    public static final int COLOR_BLACK = 4604218;
    public static final int COLOR_OINK_BLACK = 4604218;
    public static final int COLOR_OINK_WHITE = 0xFFFFFF;
    public static final int COLOR_OINK_PINK = 14121634;
    public static final int COLOR_OIL = 4604218;
    public static final int COLOR_WELL = 16768107;
    public static final int COLOR_FLAT_CAR = 7885888;

    /**
     * One instance each, built at class load and shared within the package, with no getter.
     * TANK_POINT, FLAT_CAR_POINT, FLAT_CAR_POLES_POINT and NTV_POINT share the first value 11.65f;
     * TANK_CENTER_POINT is the only one whose second value is positive.
     */
    static final l_2 COAL_POINT = new l_2(23.75f, -99.9f);
    static final l_2 SAND_POINT = new l_2(23.7f, -97.55f);
    static final l_2 OPEN_CONTAINER_POINT = new l_2(10.55f, -86.05f);
    static final l_2 CONTAINER_POINT = new l_2(45f, -107f);
    static final l_2 TANK_POINT = new l_2(11.65f, -116.25f);
    static final l_2 TANK_CENTER_POINT = new l_2(116f, 39f);
    static final l_2 FLAT_CAR_POINT = new l_2(11.65f, -47.4f);
    static final l_2 FLAT_CAR_POLES_POINT = new l_2(11.65f, -99.05f);
    static final l_2 WOOD_POINT = new l_2(49.65f, -86.1f);
    static final l_2 BARRELS_POINT = new l_2(21.55f, -73.45f);
    static final l_2 NTV_POINT = new l_2(11.65f, -98.9f);

    /**
     * TYPE_RANDOM is absent, so this table never yields "random". The floats sum to 4.2, not 1.
     */
    private static final c_2<String> vanTypeRandomiser = new c_2(new Pair[]{new Pair(0.6f, TYPE_OPEN_CONTAINER), new Pair(0.4f, TYPE_WOOD), new Pair(1.0f, TYPE_TANK), new Pair(1.0f, TYPE_NTV), new Pair(1.0f, TYPE_CONTAINER), new Pair(0.2f, TYPE_BARRELS)});
    /**
     * Covers all eleven TANK_ constants. The floats sum to 6.8, and "oil", "oink", "milk"
     * and "chem" each carry 1.0, ten times the 0.1 of "well".
     */
    private static final c_2<String> tankDesignRandomiser = new c_2(new Pair[]{new Pair(0.4f, TANK_EMPTY), new Pair(0.1f, TANK_WELL), new Pair(1.0f, TANK_OIL), new Pair(1.0f, TANK_OINK), new Pair(1.0f, TANK_MILK), new Pair(0.5f, TANK_WATER), new Pair(1.0f, TANK_CHEM), new Pair(0.5f, TANK_ALCOHOL), new Pair(0.5f, TANK_SULFURIC), new Pair(0.5f, TANK_PROPANE), new Pair(0.3f, TANK_VEG_OIL)});
    /**
     * Lists all eight CONTAINER_ keys, each paired with 0.1, so none carries more than another;
     * the floats sum to 0.8.
     */
    private static final c_2<String> containerDesignRandomiser = new c_2(new Pair[]{new Pair(0.1f, CONTAINER_EMPTY), new Pair(0.1f, CONTAINER_HORIZON), new Pair(0.1f, CONTAINER_CHINESE), new Pair(0.1f, CONTAINER_GREEN), new Pair(0.1f, CONTAINER_SUNRISE), new Pair(0.1f, CONTAINER_COLOMBOS), new Pair(0.1f, CONTAINER_WHEAT), new Pair(0.1f, CONTAINER_BANANAS)});
    private static final List<String> openContainerTypes = kotlin.collections.CollectionsKt.listOf(LOAD_EMPTY, LOAD_COAL, LOAD_SAND);
    /**
     * Two integers paired with 1.0 and 0.5, so the first carries twice the float of the second.
     */
    private static final c_2<Integer> COLORS_MILK = new c_2(new Pair[]{new Pair(1.0f, 14341365), new Pair(0.5f, 0xffffff)});
    /**
     * Five integers whose floats sum to 2.0; the first alone carries half of that, ten times the
     * last.
     */
    private static final c_2<Integer> COLORS_CHEM = new c_2(new Pair[]{new Pair(1.0f, 6974058), new Pair(0.5f, 13854611), new Pair(0.2f, 15632944), new Pair(0.2f, 2785476), new Pair(0.1f, 5289836)});
    /**
     * "atom" carries 1.0, twice either of the other two strings.
     */
    private static final c_2<String> ICONS_CHEM = new c_2(new Pair[]{new Pair(1.0f, "atom"), new Pair(0.5f, "biohazard"), new Pair(0.5f, "scull")});
    /**
     * COLOR_CHINESE_SKY_BLUE carries 1.0, five times each of the two other values.
     */
    private static final c_2<Integer> COLORS_CHINESE_CONTAINER = new c_2(new Pair[]{new Pair(1.0f, COLOR_CHINESE_SKY_BLUE), new Pair(0.2f, 3953788), new Pair(0.2f, 5407310)});
    /**
     * Holds a single value paired with 1.0, as do the colombos, wheat and bananas tables below.
     */
    private static final c_2<Integer> COLORS_SUNRISE_CONTAINER = new c_2(new Pair[]{new Pair(1.0f, 12299169)});
    /**
     * Shared by COLORS_COLOMBOS_CONTAINER and COLORS_CONTAINER, and readable through
     * getCOLOR_COLOMBO_RED.
     */
    private static final int COLOR_COLOMBO_RED = 11681866;
    private static final c_2<Integer> COLORS_COLOMBOS_CONTAINER = new c_2(new Pair[]{new Pair(1.0f, COLOR_COLOMBO_RED)});
    private static final int COLOR_WHEAT_CONTAINER = 5931355;
    private static final c_2<Integer> COLORS_WHEAT_CONTAINER = new c_2(new Pair[]{new Pair(1.0f, COLOR_WHEAT_CONTAINER)});
    private static final c_2<Integer> COLORS_BANANAS_CONTAINER = new c_2(new Pair[]{new Pair(1.0f, 4625508)});
    /**
     * Plain arrays like this one carry no paired floats, unlike the tables above.
     */
    private static final Integer[] COLORS_NTV = {7816756, 5399106};
    private static final int COLOR_BEIGE = 10915693;
    private static final int COLOR_PALE_LIGHT_BLUE = 6789014;
    /**
     * COLOR_BEIGE also appears in COLORS_DULL_CONTAINER, and COLOR_COLOMBO_RED in
     * COLORS_COLOMBOS_CONTAINER.
     */
    private static final Integer[] COLORS_CONTAINER = {COLOR_BEIGE, 3564691, COLOR_COLOMBO_RED, COLOR_PALE_LIGHT_BLUE, 12991812, 1535340, 13593915};
    private static final Integer[] COLORS_DULL_CONTAINER = {4023431, 5404238, COLOR_BEIGE, 10388050, 6568748};

    /**
     * Getters return the stored instance itself rather than a copy, so every caller receives the
     * same object.
     */
    public static final c_2<Integer> getCOLORS_BANANAS_CONTAINER() {
        return COLORS_BANANAS_CONTAINER;
    }

    public static final c_2<Integer> getCOLORS_CHEM() {
        return COLORS_CHEM;
    }

    public static final c_2<Integer> getCOLORS_CHINESE_CONTAINER() {
        return COLORS_CHINESE_CONTAINER;
    }

    public static final c_2<Integer> getCOLORS_COLOMBOS_CONTAINER() {
        return COLORS_COLOMBOS_CONTAINER;
    }

    /**
     * The array getters return the shared array, so an element written through the result changes
     * what every later caller sees.
     */
    public static final Integer[] getCOLORS_CONTAINER() {
        return COLORS_CONTAINER;
    }

    public static final Integer[] getCOLORS_DULL_CONTAINER() {
        return COLORS_DULL_CONTAINER;
    }

    public static final c_2<Integer> getCOLORS_MILK() {
        return COLORS_MILK;
    }

    public static final Integer[] getCOLORS_NTV() {
        return COLORS_NTV;
    }

    public static final c_2<Integer> getCOLORS_SUNRISE_CONTAINER() {
        return COLORS_SUNRISE_CONTAINER;
    }

    public static final c_2<Integer> getCOLORS_WHEAT_CONTAINER() {
        return COLORS_WHEAT_CONTAINER;
    }

    public static final int getCOLOR_BEIGE() {
        return COLOR_BEIGE;
    }

    public static final int getCOLOR_COLOMBO_RED() {
        return COLOR_COLOMBO_RED;
    }

    public static final int getCOLOR_PALE_LIGHT_BLUE() {
        return COLOR_PALE_LIGHT_BLUE;
    }

    public static final int getCOLOR_WHEAT_CONTAINER() {
        return COLOR_WHEAT_CONTAINER;
    }

    public static final c_2<String> getContainerDesignRandomiser() {
        return containerDesignRandomiser;
    }

    public static final c_2<String> getICONS_CHEM() {
        return ICONS_CHEM;
    }

    public static final List<String> getOpenContainerTypes() {
        return openContainerTypes;
    }

    public static final c_2<String> getTankDesignRandomiser() {
        return tankDesignRandomiser;
    }

    public static final c_2<String> getVanTypeRandomiser() {
        return vanTypeRandomiser;
    }
}
