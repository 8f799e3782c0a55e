/*
 * Stores eight integer codes and a set of integer arrays as public static fields. The static
 * initializer fills all of them once, when the class is first initialized, and the class has no
 * methods. None of the fields is final, so any code can reassign a field. The arrays are also
 * shared by reference, so a write into one element is seen by every reader of that field.
 */
package app.ui.resources;

public final class Attributes {
    /**
     * Because these are not static final, javac does not inline them into callers. Each read goes
     * through the field and sees whatever value it holds at that moment.
     */
    public static int codeTwo;
    public static int codeThree;
    public static int codeFour;
    public static int codeFive;
    public static int codeSix;
    public static int codeSeven;
    public static int codeEight;
    public static int codeNine;
    /**
     * Each array field is null until the static block runs. Reading a non-constant static field
     * triggers class initialization first, so an ordinary reader always sees the arrays already
     * assigned.
     */
    public static int[] attrsA;
    public static int[] attrsB;
    public static int[] attrsC;
    public static int[] attrsD;
    public static int[] attrsE;
    public static int[] attrsF;
    public static int[] attrsG;
    public static int[] attrsH;
    public static int[] attrsI;
    public static int[] attrsJ;
    public static int[] attrsK;
    public static int[] attrsL;
    public static int[] attrsM;
    public static int[] attrsN;
    public static int[] attrsO;
    public static int[] attrsP;
    public static int[] attrsQ;
    public static int[] attrsR;
    public static int[] attrsS;
    public static int[] attrsT;
    public static int[] attrsU;
    public static int[] attrsV;
    public static int[] attrsW;
    public static int[] attrsX;
    public static int[] attrsY;
    public static int[] attrsZ;
    public static int[] attrsUpperA;
    public static int[] attrsUpperB;
    public static int[] attrsUpperC;
    public static int[] attrsUpperD;
    public static int[] attrsUpperE;
    public static int[] attrsUpperF;
    public static int[] attrsUpperG;
    public static int[] attrsUpperH;
    public static int[] attrsUpperI;
    public static int[] attrsUpperJ;
    public static int[] attrsUpperK;
    public static int[] attrsUpperL;
    public static int[] attrsUpperM;
    public static int[] attrsUpperN;
    public static int[] attrsUpperO;
    public static int[] attrsUpperP;
    public static int[] attrsUpperQ;
    public static int[] attrsUpperR;
    public static int[] attrsUpperS;

    static {
        // Each code equals the number in its name, from 2 through 9. Assigning them here instead
        // of in the declarations gives the same result, because the block runs only once.
        codeTwo = 2;
        codeThree = 3;
        codeFour = 4;
        codeFive = 5;
        codeSix = 6;
        codeSeven = 7;
        codeEight = 8;
        codeNine = 9;
        // The locals data through data16 only hold an array until it is stored in a field; the
        // field and the local then refer to the same object, and no copy is made. Every array in
        // this block lists its values in strictly ascending order, and where eight-digit and
        // ten-digit values both occur, the eight-digit ones come first.
        int[] data = {
                2130968665, 2130968672, 2130968673, 2130968976, 2130968977, 2130968978, 2130968979,
                2130968980, 2130968981, 2130969023, 2130969059, 2130969060, 2130969101, 2130969286, 2130969294, 2130969301,
                2130969302, 2130969309, 2130969341, 2130969371, 2130969527, 2130969758, 2130969871, 2130969892, 2130969893,
                2130970097, 2130970102, 2130970266, 2130970284
        };
        attrsA = data;
        // attrsB holds a single value that also opens attrsT and attrsUpperA, but the three are
        // separate arrays, so changing one element leaves the others untouched.
        attrsB = new int[] { 16842931 };
        attrsC = new int[] { 16843071 };
        // attrsD is an empty array, not null, so a loop over it runs zero times and attrsD.length
        // is 0 without any null check.
        int[] data1 = { };
        attrsD = data1;
        // Every value here except 2130968867 also appears in attrsA, but attrsE is its own array.
        attrsE = new int[] {
                2130968665, 2130968672, 2130968867, 2130969286, 2130970102, 2130970284
        };
        attrsF = new int[] {
                2130969141, 2130969349
        };
        int[] data2 = {
                16842994, 2130968753, 2130968756, 2130969506, 2130969507, 2130969753, 2130970009,
                2130970017
        };
        attrsG = data2;
        int[] data3 = {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        attrsH = data3;
        int[] data4 = {
                16842960, 16843161
        };
        attrsI = data4;
        // 16843161 appears again in attrsJ and as the only element of attrsUpperL.
        int[] data5 = {
                16843161, 16843849, 16843850, 16843851
        };
        attrsJ = data5;
        int[] data6 = {
                16843033, 2130970061, 2130970263, 2130970264
        };
        attrsK = data6;
        attrsL = new int[] {
                16843074, 2130970256, 2130970257, 2130970258
        };
        int[] data7 = {
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        attrsM = data7;
        // All four ten-digit values of attrsUpperN (2130969242, 2130969252, 2130970153,
        // 2130970225) also appear in this array.
        attrsN = new int[] {
                16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130969079,
                2130969080, 2130969081, 2130969082, 2130969084, 2130969085, 2130969086, 2130969087, 2130969108, 2130969195,
                2130969242, 2130969252, 2130969405, 2130969499, 2130970153, 2130970225
        };
        // attrsO is the longest array in the class. It is mostly runs of consecutive values with
        // gaps between them; for example, 2130968591 is followed by 2130968593. An element's index
        // therefore cannot be worked out from its value by subtracting the first ten-digit value.
        int[] data8 = {
                16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
                2130968621, 2130968622, 2130968623, 2130968624, 2130968654, 2130968724, 2130968744, 2130968745, 2130968746,
                2130968747, 2130968748, 2130968759, 2130968760, 2130968804, 2130968815, 2130968884, 2130968885, 2130968886,
                2130968890, 2130968891, 2130968892, 2130968893, 2130968919, 2130968921, 2130968943, 2130968992, 2130969046,
                2130969051, 2130969052, 2130969065, 2130969070, 2130969092, 2130969093, 2130969097, 2130969098, 2130969100,
                2130969301, 2130969325, 2130969502, 2130969503, 2130969504, 2130969505, 2130969508, 2130969509, 2130969510,
                2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969791, 2130969792, 2130969793,
                2130969870, 2130969872, 2130969900, 2130969903, 2130969904, 2130969905, 2130969939, 2130969944, 2130969946,
                2130969947, 2130970028, 2130970030, 2130970114, 2130970188, 2130970190, 2130970191, 2130970192, 2130970194,
                2130970195, 2130970196, 2130970197, 2130970213, 2130970214, 2130970287, 2130970288, 2130970291, 2130970292,
                2130970355, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384,
                2130970385, 2130970386
        };
        attrsO = data8;
        int[] data9 = {
                2130968630
        };
        attrsP = data9;
        int[] data10 = {
                16843173, 16843551, 16844359, 2130968631, 2130969396
        };
        attrsQ = data10;
        int[] data11 = {
                16843015, 2130968750, 2130968764, 2130968765
        };
        attrsR = data11;
        attrsS = new int[] { 2130969395, 2130970083 };
        attrsT = new int[] { 16842931, 2130969417, 2130969418, 2130969419, 2130969468, 2130969481, 2130969482 };
        int[] data12 = {
                2130968649, 2130968650, 2130968703, 2130968883, 2130969083, 2130969261, 2130970027,
                2130970237
        };
        attrsU = data12;
        // One unbroken run of eight consecutive values, so element i equals 2130969243 + i; for i
        // = 7 that gives the last value, 2130969250.
        attrsV = new int[] { 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250 };
        attrsW = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969241, 2130969251, 2130969252, 2130969253, 2130970332 };
        int[] data13 = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051
        };
        attrsX = data13;
        // The first value, 16843173, also opens attrsQ.
        attrsY = new int[] { 16843173, 16844052 };
        int[] data14 = {
                16842927, 16842948, 16843046, 16843047, 16843048, 2130969060, 2130969068, 2130969669,
                2130970003
        };
        attrsZ = data14;
        attrsUpperA = new int[] {
                16842931, 16842996, 16842997, 16843137
        };
        attrsUpperB = new int[] { 16843436, 16843437 };
        attrsUpperC = new int[] {
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        int[] data15 = {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968975,
                2130969317, 2130969318, 2130969768, 2130969998, 2130970294
        };
        attrsUpperD = data15;
        attrsUpperE = new int[] {
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969888,
                2130970090
        };
        int[] data16 = {
                16843126, 16843465, 2130969780
        };
        attrsUpperF = data16;
        attrsUpperG = new int[] { 2130970074 };
        attrsUpperH = new int[] { 2130969782, 2130969789 };
        attrsUpperI = new int[] {
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639,
                2130968640, 2130968657, 2130968664, 2130968674, 2130968860, 2130968948, 2130969037, 2130969263, 2130969283,
                2130969293, 2130969319, 2130969412, 2130969897, 2130969898, 2130969936, 2130969937, 2130969938, 2130970096,
                2130970106, 2130970345, 2130970361
        };
        attrsUpperJ = new int[] {
                16842930, 16843126, 16843131, 16843362, 2130969871
        };
        // This array holds the same six values in the same order as attrsH, but it is built as a
        // second array. Arrays.equals on the two returns true, == returns false, and a write into
        // one is not seen in the other.
        attrsUpperK = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        attrsUpperL = new int[] { 16843161 };
        attrsUpperM = new int[] {
                16843044, 16843045, 16843074, 2130970008, 2130970042, 2130970110, 2130970111, 2130970115,
                2130970248, 2130970249, 2130970250, 2130970299, 2130970321, 2130970322
        };
        attrsUpperN = new int[] {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969242, 2130969252, 2130970153, 2130970225
        };
        // Repeats the run 2130968976 through 2130968981 and several other values found in attrsA,
        // as a separate array.
        attrsUpperO = new int[] {
                16842927, 16843072, 2130968751, 2130968868, 2130968869, 2130968976, 2130968977, 2130968978,
                2130968979, 2130968980, 2130968981, 2130969527, 2130969529, 2130969630, 2130969670, 2130969755, 2130969756,
                2130969871, 2130970097, 2130970100, 2130970101, 2130970266, 2130970272, 2130970273, 2130970274, 2130970275,
                2130970276, 2130970277, 2130970280, 2130970281
        };
        attrsUpperP = new int[] {
                16842752, 16842970, 2130969784, 2130969787, 2130970236
        };
        attrsUpperQ = new int[] {
                16842964, 2130968674, 2130968675
        };
        attrsUpperR = new int[] {
                16842960, 16842994, 16842995
        };
        // This is the last assignment in the block. Every field declared above is assigned exactly
        // once in the block, so once it ends each one holds its code or a non-null array.
        attrsUpperS = new int[] {
                2130968636, 2130968637, 2130968655, 2130968656, 2130969198, 2130969199, 2130969200,
                2130969201, 2130969202, 2130969203
        };
    }
}
