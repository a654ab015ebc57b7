/*
 * Holds the int arrays of attribute ids that are passed to obtainStyledAttributes, one array per
 * styled component. In the TypedArray a call returns, each value sits at the same index its id has
 * in the array. Callers therefore read values by position, as AlertDialogController does with
 * alertDialogAttrs. The arrays are filled once in the static initializer and are only read
 * afterwards.
 */
package unnamed;

/**
 * The class is abstract and has only static members, so it is used purely as a holder of these
 * arrays.
 */
public abstract class ResourceStyleables
{
    public static final int[] actionBarAttrs;
    public static final int[] actionBarLayoutAttrs;
    public static final int[] actionMenuItemViewAttrs;
    public static final int[] actionModeAttrs;
    public static final int[] activityChooserViewAttrs;
    /**
     * Read by AlertDialogController with indexes 0 to 7, matching its eight entries; inserting,
     * removing or reordering an id here shifts which attribute each of those indexes reads.
     */
    public static final int[] alertDialogAttrs;
    public static final int[] appCompatImageViewAttrs;
    public static final int[] appCompatSeekBarAttrs;
    public static final int[] appCompatTextHelperAttrs;
    public static final int[] appCompatTextViewAttrs;
    public static final int[] appCompatThemeAttrs;
    public static final int[] buttonBarLayoutAttrs;
    public static final int[] checkedTextViewAttrs;
    public static final int[] compoundButtonAttrs;
    public static final int[] drawerArrowToggleAttrs;
    public static final int[] linearLayoutCompatAttrs;
    public static final int[] listPopupWindowAttrs;
    public static final int[] menuGroupAttrs;
    public static final int[] menuItemAttrs;
    public static final int[] menuViewAttrs;
    public static final int[] popupWindowAttrs;
    public static final int[] recycleListViewAttrs;
    public static final int[] searchViewAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchCompatAttrs;
    public static final int[] textAppearanceAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] viewAttrs;
    public static final int[] viewBackgroundHelperAttrs;
    public static final int[] viewStubCompatAttrs;
    
    static {
        // Each array lists its ids in ascending order with no repeats inside one array. New ids
        // have to be placed with care: a shift moves every later index and silently changes what
        // callers read.
        actionBarAttrs = new int[] { 2130903125, 2130903133, 2130903134, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903430, 2130903462, 2130903463, 2130903508, 2130903669, 2130903677, 2130903683, 2130903684, 2130903689, 2130903709, 2130903735, 2130903869, 2130904243, 2130904308, 2130904332, 2130904333, 2130904498, 2130904502, 2130904683, 2130904697 };
        actionBarLayoutAttrs = new int[] { 16842931 };
        actionMenuItemViewAttrs = new int[] { 16843071 };
        actionModeAttrs = new int[] { 2130903125, 2130903133, 2130903289, 2130903669, 2130904502, 2130904697 };
        activityChooserViewAttrs = new int[] { 2130903544, 2130903716 };
        // Example of the position rule: AlertDialogController's getResourceId(3, 0) reads the
        // fourth id here, 2130903858, and getBoolean(6, true) reads the seventh, 2130904426.
        alertDialogAttrs = new int[] { 16842994, 2130903201, 2130903204, 2130903858, 2130903859, 2130904238, 2130904426, 2130904434 };
        appCompatImageViewAttrs = new int[] { 16843033, 2130904464, 2130904680, 2130904681 };
        appCompatSeekBarAttrs = new int[] { 16843074, 2130904674, 2130904675, 2130904676 };
        // The same id can appear in several arrays at different positions. For example, 16842804
        // is index 0 here, in appCompatTextViewAttrs and in searchViewAttrs, but that is a
        // coincidence of ordering, not a shared rule.
        appCompatTextHelperAttrs = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // Holds 22 ids, so valid indexes run from 0 to 21. The ids 2130903619, 2130903629,
        // 2130904589 and 2130904644 also appear in textAppearanceAttrs, at indexes 12 to 15 there
        // but 16, 17, 20 and 21 here. An index is therefore only meaningful together with the
        // array it was taken from.
        appCompatTextViewAttrs = new int[] { 16842804, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903486, 2130903487, 2130903488, 2130903489, 2130903491, 2130903492, 2130903493, 2130903494, 2130903515, 2130903583, 2130903619, 2130903629, 2130903764, 2130903851, 2130904589, 2130904644 };
        // The largest table here; because callers index it by position, a single added or removed
        // id changes the meaning of every index after it.
        appCompatThemeAttrs = new int[] { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903081, 2130903088, 2130903089, 2130903090, 2130903091, 2130903116, 2130903174, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903206, 2130903207, 2130903235, 2130903246, 2130903302, 2130903303, 2130903304, 2130903306, 2130903307, 2130903308, 2130903309, 2130903334, 2130903336, 2130903358, 2130903399, 2130903453, 2130903458, 2130903459, 2130903465, 2130903470, 2130903499, 2130903500, 2130903504, 2130903505, 2130903507, 2130903683, 2130903703, 2130903854, 2130903855, 2130903856, 2130903857, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130904276, 2130904277, 2130904278, 2130904307, 2130904309, 2130904341, 2130904343, 2130904344, 2130904345, 2130904390, 2130904395, 2130904397, 2130904398, 2130904445, 2130904446, 2130904526, 2130904612, 2130904614, 2130904615, 2130904616, 2130904618, 2130904619, 2130904620, 2130904621, 2130904632, 2130904633, 2130904700, 2130904701, 2130904703, 2130904704, 2130904764, 2130904786, 2130904787, 2130904788, 2130904789, 2130904790, 2130904791, 2130904792, 2130904793, 2130904794, 2130904795 };
        buttonBarLayoutAttrs = new int[] { 2130903096 };
        checkedTextViewAttrs = new int[] { 16843016, 2130903232, 2130903233, 2130903234 };
        compoundButtonAttrs = new int[] { 16843015, 2130903198, 2130903208, 2130903209 };
        drawerArrowToggleAttrs = new int[] { 2130903111, 2130903112, 2130903154, 2130903301, 2130903490, 2130903637, 2130904444, 2130904655 };
        linearLayoutCompatAttrs = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903463, 2130903468, 2130904174, 2130904420 };
        listPopupWindowAttrs = new int[] { 16843436, 16843437 };
        menuGroupAttrs = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        menuItemAttrs = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903098, 2130903383, 2130903696, 2130903697, 2130904252, 2130904418, 2130904706 };
        menuViewAttrs = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904325, 2130904492 };
        popupWindowAttrs = new int[] { 16843126, 16843465, 2130904264 };
        recycleListViewAttrs = new int[] { 2130904267, 2130904274 };
        // Starts with ids in the same range as the other component arrays, then continues with ids
        // in the higher range. The ascending order holds across the whole array.
        searchViewAttrs = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903102, 2130903103, 2130903117, 2130903124, 2130903135, 2130903282, 2130903365, 2130903444, 2130903639, 2130903668, 2130903676, 2130903698, 2130903767, 2130904338, 2130904339, 2130904387, 2130904388, 2130904389, 2130904497, 2130904506, 2130904756, 2130904770 };
        spinnerAttrs = new int[] { 16842930, 16843126, 16843131, 16843362, 2130904308 };
        switchCompatAttrs = new int[] { 16843044, 16843045, 16843074, 2130904425, 2130904458, 2130904522, 2130904523, 2130904527, 2130904666, 2130904667, 2130904668, 2130904711, 2130904723, 2130904724 };
        // Holds 16 ids, indexes 0 to 15; its last four ids are the ones it shares with
        // appCompatTextViewAttrs.
        textAppearanceAttrs = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903619, 2130903629, 2130904589, 2130904644 };
        // Shares several ids with actionBarAttrs, among them 2130903384 to 2130903389, 2130904308
        // and 2130904498, at different positions. A fix to one array's indexes does not carry over
        // to the other.
        toolbarAttrs = new int[] { 16842927, 16843072, 2130903199, 2130903290, 2130903291, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903869, 2130903871, 2130904056, 2130904175, 2130904240, 2130904241, 2130904308, 2130904498, 2130904500, 2130904501, 2130904683, 2130904687, 2130904688, 2130904689, 2130904690, 2130904691, 2130904692, 2130904694, 2130904695 };
        viewAttrs = new int[] { 16842752, 16842970, 2130904269, 2130904272, 2130904654 };
        viewBackgroundHelperAttrs = new int[] { 16842964, 2130903135, 2130903136 };
        viewStubCompatAttrs = new int[] { 16842960, 16842994, 16842995 };
    }
}
