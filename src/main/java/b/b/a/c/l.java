/*
 * Declares a fixed table of public int constants and public int arrays, with no methods or
 * behavior of its own; other code reads these values by name. The scalar int fields are
 * compile-time constants, so their values are copied into any class that uses them when that class
 * is compiled. The arrays are built once, when this class is initialized, and are always read
 * through the field. Nothing in this class links a scalar constant to an array, so any pairing
 * between them is made by the code that reads them. Every array lists its values in strictly
 * ascending order, and many constants and several arrays repeat the same values.
 */
package b.b.a.c;

/**
 * The class is final, so it cannot be subclassed, and every field is static, so each value is read
 * as l.NAME without creating an instance.
 */
public final class l {

    /**
     * Each scalar field from A0 to z4 is a constant variable with a literal initializer, so javac
     * copies its value into every class that reads it. A changed value reaches those classes only
     * once they are recompiled. Reading one of these constants also does not start the static
     * initialization that builds the arrays further down.
     */
    public static final int A0 = 21;
    /**
     * Zero is held by many constants here, among them A1, C1, F, H1, S, T0, f0, l and v, so a
     * value of 0 alone cannot show which of these names produced it.
     */
    public static final int A1 = 0;
    public static final int A2 = 5;
    /**
     * A4 and J0 both hold 30, so they cannot both be case labels in one switch, because duplicate
     * case constants fail to compile. The same holds for every other pair of equal constants, for
     * example B4 and K0, which both hold 31.
     */
    public static final int A4 = 30;
    public static final int B0 = 22;
    public static final int B2 = 6;
    public static final int B4 = 31;
    public static final int C0 = 23;
    public static final int C1 = 0;
    public static final int C2 = 7;
    public static final int C4 = 32;
    public static final int D0 = 24;
    public static final int D1 = 1;
    public static final int D2 = 8;
    public static final int D4 = 33;
    public static final int E0 = 25;
    public static final int E2 = 9;
    public static final int E4 = 34;
    public static final int F = 0;
    public static final int F0 = 26;
    public static final int F4 = 35;
    public static final int G = 1;
    public static final int G0 = 27;
    public static final int G4 = 36;
    public static final int H = 2;
    public static final int H0 = 28;
    public static final int H1 = 0;
    public static final int H2 = 0;
    public static final int H4 = 37;
    public static final int I = 3;
    public static final int I0 = 29;
    public static final int I1 = 1;
    public static final int I2 = 1;
    public static final int I3 = 0;
    public static final int I4 = 38;
    public static final int J = 4;
    public static final int J0 = 30;
    public static final int J1 = 2;
    public static final int J3 = 1;
    public static final int J4 = 39;
    public static final int K = 5;
    public static final int K0 = 31;
    public static final int K2 = 0;
    public static final int K3 = 2;
    public static final int K4 = 40;
    public static final int L = 6;
    public static final int L0 = 32;
    /**
     * From L3 to S3 the names ending in 3 rise by one each time, 3, 4, 5 and so on up to 10. After
     * that, T3 and U3 step by two, to 12 and 14.
     */
    public static final int L3 = 3;
    public static final int L4 = 41;
    public static final int M = 7;
    public static final int M0 = 33;
    public static final int M2 = 0;
    public static final int M3 = 4;
    public static final int M4 = 42;
    public static final int N = 8;
    public static final int N0 = 34;
    public static final int N2 = 1;
    public static final int N3 = 5;
    /**
     * N4 is 45 while M4, the name before it, is 42. No int constant in this class holds 43 or 44,
     * so adding one to M4 does not give N4.
     */
    public static final int N4 = 45;
    public static final int O = 9;
    public static final int O0 = 35;
    public static final int O3 = 6;
    public static final int O4 = 46;
    public static final int P = 10;
    /**
     * P0 is 37, two above O0's 35. The value 36 belongs to G4 instead.
     */
    public static final int P0 = 37;
    public static final int P2 = 0;
    public static final int P3 = 7;
    public static final int P4 = 47;
    public static final int Q = 11;
    public static final int Q0 = 38;
    public static final int Q2 = 1;
    public static final int Q3 = 8;
    public static final int Q4 = 48;
    public static final int R0 = 39;
    public static final int R3 = 9;
    public static final int R4 = 49;
    public static final int S = 0;
    public static final int S1 = 0;
    public static final int S2 = 0;
    public static final int S3 = 10;
    public static final int T = 1;
    public static final int T0 = 0;
    public static final int T1 = 1;
    public static final int T2 = 1;
    public static final int T3 = 12;
    public static final int T4 = 0;
    public static final int U = 2;
    public static final int U0 = 1;
    public static final int U1 = 2;
    public static final int U2 = 2;
    public static final int U3 = 14;
    public static final int U4 = 1;
    public static final int V = 3;
    public static final int V0 = 2;
    public static final int V1 = 3;
    public static final int V4 = 2;
    public static final int W = 4;
    public static final int W0 = 3;
    public static final int W1 = 4;
    public static final int W3 = 0;
    public static final int X = 5;
    public static final int X0 = 4;
    public static final int X1 = 5;
    public static final int X3 = 1;
    public static final int Y = 6;
    public static final int Y0 = 5;
    public static final int Y1 = 6;
    public static final int Y3 = 2;
    public static final int Z = 7;
    public static final int Z1 = 7;
    public static final int Z3 = 3;
    public static final int a0 = 8;
    public static final int a2 = 8;
    public static final int a4 = 4;
    public static final int b0 = 9;
    public static final int b2 = 9;
    public static final int b4 = 5;
    public static final int c2 = 10;
    public static final int c4 = 6;
    public static final int d2 = 11;
    public static final int d4 = 7;
    public static final int e2 = 12;
    public static final int e4 = 8;
    public static final int f0 = 0;
    public static final int f2 = 13;
    public static final int f3 = 0;
    public static final int f4 = 9;
    public static final int g0 = 1;
    public static final int g2 = 14;
    public static final int g4 = 10;
    public static final int h0 = 2;
    public static final int h2 = 15;
    public static final int h4 = 11;
    public static final int i0 = 3;
    public static final int i1 = 0;
    /**
     * i2 is 18, three above h2's 15. No name ending in 2 holds 16 or 17.
     */
    public static final int i2 = 18;
    public static final int i3 = 0;
    public static final int i4 = 12;
    public static final int j0 = 4;
    public static final int j1 = 1;
    public static final int j2 = 19;
    public static final int j3 = 1;
    public static final int j4 = 13;
    public static final int k0 = 5;
    public static final int k3 = 2;
    public static final int k4 = 14;
    public static final int l = 0;
    public static final int l0 = 6;
    public static final int l1 = 0;
    public static final int l3 = 3;
    public static final int l4 = 15;
    public static final int m = 1;
    public static final int m0 = 7;
    public static final int m1 = 1;
    public static final int m2 = 1;
    public static final int m3 = 4;
    public static final int m4 = 16;
    public static final int n = 2;
    public static final int n0 = 8;
    public static final int n1 = 2;
    public static final int n2 = 2;
    public static final int n3 = 5;
    public static final int n4 = 17;
    public static final int o = 3;
    public static final int o0 = 9;
    public static final int o1 = 3;
    public static final int o2 = 3;
    public static final int o3 = 6;
    public static final int o4 = 18;
    public static final int p = 4;
    public static final int p0 = 10;
    public static final int p1 = 4;
    public static final int p2 = 4;
    public static final int p3 = 7;
    public static final int p4 = 19;
    public static final int q = 5;
    public static final int q0 = 11;
    public static final int q1 = 5;
    public static final int q2 = 5;
    public static final int q3 = 8;
    public static final int q4 = 20;
    public static final int r = 6;
    public static final int r0 = 12;
    public static final int r1 = 6;
    public static final int r2 = 6;
    public static final int r3 = 9;
    public static final int r4 = 21;
    public static final int s = 7;
    public static final int s0 = 13;
    public static final int s1 = 7;
    public static final int s2 = 7;
    public static final int s4 = 22;
    public static final int t0 = 14;
    public static final int t1 = 8;
    public static final int t2 = 8;
    public static final int t4 = 23;
    public static final int u0 = 15;
    public static final int u1 = 9;
    public static final int u3 = 0;
    public static final int u4 = 24;
    public static final int v = 0;
    public static final int v0 = 16;
    public static final int v1 = 10;
    public static final int v2 = 0;
    public static final int v3 = 1;
    public static final int v4 = 25;
    public static final int w = 1;
    public static final int w0 = 17;
    public static final int w1 = 11;
    public static final int w2 = 1;
    public static final int w3 = 2;
    public static final int w4 = 26;
    public static final int x0 = 18;
    /**
     * x1 is 14, three above w1's 11, so the values held by the names ending in 1 have a gap at 12
     * and 13.
     */
    public static final int x1 = 14;
    public static final int x2 = 2;
    public static final int x3 = 3;
    public static final int x4 = 27;
    public static final int y0 = 19;
    public static final int y1 = 15;
    public static final int y2 = 3;
    public static final int y3 = 4;
    public static final int y4 = 28;
    public static final int z0 = 20;
    public static final int z2 = 4;
    public static final int z3 = 5;
    public static final int z4 = 29;

    /**
     * Holds 29 values in ascending order. The six values from 2130968771 to 2130968776 run without
     * a gap, and the same six also appear in W4.
     */
    public static final int[] a = new int[]{
            2130968629, 2130968636, 2130968637, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775,
            2130968776, 2130968802, 2130968811, 2130968812, 2130968831, 2130968890, 2130968896, 2130968902,
            2130968903, 2130968905, 2130968917, 2130968930, 2130969035, 2130969068, 2130969087, 2130969091,
            2130969092, 2130969154, 2130969157, 2130969229, 2130969239
    };

    /**
     * Its only value also opens e1 and N1. Each array literal here creates its own array object,
     * so these arrays share values but not storage.
     */
    public static final int[] b = new int[]{
            16842931
    };

    /**
     * Its single value is also the first element of d0.
     */
    public static final int[] c = new int[]{
            16843071
    };

    /**
     * d has length zero, so any index into it throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times.
     */
    public static final int[] d = new int[]{};

    public static final int[] e = new int[]{
            2130968629, 2130968636, 2130968738, 2130968890, 2130969157, 2130969239
    };

    public static final int[] f = new int[]{
            2130968850, 2130968918
    };

    public static final int[] g = new int[]{
            16842994, 2130968679, 2130968680, 2130969023, 2130969024, 2130969065, 2130969122, 2130969124
    };

    /**
     * h and B3 hold the same six values in the same order, but they are two separate array
     * objects. As a result, h == B3 is false while java.util.Arrays.equals(h, B3) is true, and
     * writing to an element of one does not change the other.
     */
    public static final int[] h = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Its second value, 16843161, is also the only value of C3 and the first value of j.
     */
    public static final int[] i = new int[]{
            16842960, 16843161
    };

    public static final int[] j = new int[]{
            16843161, 16843849, 16843850, 16843851
    };

    public static final int[] k = new int[]{
            16842964, 16843919, 16844096, 2130968831, 2130968851, 2130969015, 2130969016, 2130969148
    };

    public static final int[] t = new int[]{
            2130969142, 2130969143, 2130969145, 2130969146
    };

    public static final int[] u = new int[]{
            2130969013, 2130969014
    };

    public static final int[] x = new int[]{
            16843033, 2130969134, 2130969227, 2130969228
    };

    public static final int[] y = new int[]{
            16843074, 2130969224, 2130969225, 2130969226
    };

    public static final int[] z = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Starts with 16842804, the same first value as z, e0, R2 and S4. The remaining values are all
     * larger, and their ascending order continues from there.
     */
    public static final int[] A = new int[]{
            16842804, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968816, 2130968817,
            2130968818, 2130968819, 2130968821, 2130968822, 2130968823, 2130968824, 2130968873, 2130968876,
            2130968884, 2130968948, 2130969017, 2130969189, 2130969216
    };

    /**
     * B is the longest array in the class, with 125 values. Like every array here it is strictly
     * ascending, so java.util.Arrays.binarySearch can look values up in it. For example, searching
     * for 2130968589 finds 2130968588 at index 14 and 2130968590 at index 15, so the call returns
     * -(15) - 1 = -16, the negative insertion point for a missing value.
     */
    public static final int[] B = new int[]{
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968623, 2130968657, 2130968672,
            2130968673, 2130968674, 2130968675, 2130968676, 2130968682, 2130968683, 2130968702, 2130968709,
            2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968757,
            2130968758, 2130968765, 2130968783, 2130968808, 2130968809, 2130968810, 2130968813, 2130968815,
            2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968902, 2130968916, 2130969019,
            2130969020, 2130969021, 2130969022, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
            2130969030, 2130969031, 2130969032, 2130969033, 2130969077, 2130969078, 2130969079, 2130969086,
            2130969088, 2130969095, 2130969097, 2130969098, 2130969099, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969131, 2130969132, 2130969161, 2130969200, 2130969202, 2130969203, 2130969204,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969212, 2130969213, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969273, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284
    };

    public static final int[] C = new int[]{
            2130968630, 2130968640, 2130968642, 2130969060, 2130969070
    };

    public static final int[] D = new int[]{
            2130968638, 2130968831, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968897
    };

    public static final int[] E = new int[]{
            2130968638, 2130968831, 2130968922, 2130968925, 2130968927, 2130968928, 2130968931, 2130968943,
            2130968944, 2130968945, 2130968947, 2130969063
    };

    /**
     * Its last two values, 2130969113 and 2130969116, are exactly the contents of L2. e0, k1, R1,
     * F2 and V3 also contain this same pair.
     */
    public static final int[] R = new int[]{
            16843840, 2130968638, 2130968648, 2130968649, 2130968650, 2130968651, 2130968653, 2130968654,
            2130968655, 2130969113, 2130969116
    };

    public static final int[] c0 = new int[]{
            2130968615
    };

    /**
     * Begins with 16843071, which is c's only value, followed by 16843072, which W4 also contains.
     */
    public static final int[] d0 = new int[]{
            16843071, 16843072, 2130968693, 2130968694, 2130968695, 2130968697, 2130968698, 2130968699,
            2130968777, 2130968778, 2130968779, 2130968780, 2130968781
    };

    /**
     * Its six smaller values come before all of its larger ones, as in every mixed array here.
     * This keeps the whole array in ascending order from start to end.
     */
    public static final int[] e0 = new int[]{
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968705, 2130968706, 2130968708,
            2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968720, 2130968725, 2130968726, 2130968727, 2130968729, 2130968731, 2130968732,
            2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968843, 2130968895, 2130968906,
            2130968910, 2130969102, 2130969113, 2130969116, 2130969120, 2130969214, 2130969217
    };

    public static final int[] S0 = new int[]{
            2130968704, 2130968721, 2130968722, 2130968723, 2130969125, 2130969126
    };

    /**
     * Ends with 2130969229, 2130969230 and 2130969240. Of these, 2130969229 also appears in a and
     * W4.
     */
    public static final int[] Z0 = new int[]{
            2130968741, 2130968742, 2130968782, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856,
            2130968857, 2130968858, 2130969104, 2130969106, 2130969149, 2130969229, 2130969230, 2130969240
    };

    public static final int[] a1 = new int[]{
            2130968958, 2130968959
    };

    public static final int[] b1 = new int[]{
            16843173, 16843551, 2130968616
    };

    public static final int[] c1 = new int[]{
            16843015, 2130968677, 2130968684, 2130968685
    };

    public static final int[] d1 = new int[]{
            2130968946, 2130969147
    };

    public static final int[] e1 = new int[]{
            16842931, 2130968955, 2130968956, 2130968957, 2130969001, 2130969010, 2130969011
    };

    public static final int[] f1 = new int[]{
            2130968621, 2130968622, 2130968643, 2130968743, 2130968820, 2130968887, 2130969130, 2130969220
    };

    public static final int[] g1 = new int[]{
            2130968831, 2130968859, 2130968895, 2130969120, 2130969123
    };

    public static final int[] h1 = new int[]{
            2130968646, 2130968647
    };

    public static final int[] k1 = new int[]{
            2130968638, 2130968639, 2130968656, 2130968831, 2130968843, 2130968866, 2130968867, 2130968895,
            2130968904, 2130969061, 2130969090, 2130969102, 2130969113, 2130969116, 2130969120, 2130969270
    };

    /**
     * Its single value is also the first element of h1.
     */
    public static final int[] z1 = new int[]{
            2130968646
    };

    public static final int[] B1 = new int[]{
            2130968939, 2130969018
    };

    public static final int[] E1 = new int[]{
            2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882
    };

    public static final int[] F1 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968875, 2130968883, 2130968884, 2130968885,
            2130969249
    };

    public static final int[] G1 = new int[]{
            16843017, 16843264, 2130968886
    };

    public static final int[] K1 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };

    public static final int[] L1 = new int[]{
            16843173, 16844052
    };

    public static final int[] M1 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968812, 2130968814, 2130969062, 2130969119
    };

    public static final int[] N1 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };

    public static final int[] O1 = new int[]{
            16843436, 16843437
    };

    public static final int[] P1 = new int[]{
            2130968631, 2130968632, 2130968633, 2130968634
    };

    public static final int[] Q1 = new int[]{
            2130969038, 2130969039, 2130969040, 2130969041, 2130969042
    };

    /**
     * Holds 2130968790, the one value missing from the otherwise continuous run in h3.
     */
    public static final int[] R1 = new int[]{
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968638, 2130968639, 2130968790, 2130968831,
            2130968905, 2130968907, 2130968908, 2130968909, 2130968911, 2130968912, 2130969102, 2130969113,
            2130969116, 2130969150, 2130969151
    };

    public static final int[] k2 = new int[]{
            2130968703, 2130969126
    };

    public static final int[] l2 = new int[]{
            16843277, 2130968803, 2130968804, 2130968805, 2130968806, 2130969096, 2130969285, 2130969286,
            2130969287
    };

    public static final int[] u2 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130968923, 2130968932, 2130968933, 2130968940,
            2130968941, 2130968945
    };

    public static final int[] F2 = new int[]{
            16843237, 2130968696, 2130968705, 2130968707, 2130969102, 2130969113, 2130969116, 2130969144,
            2130969150, 2130969151
    };

    public static final int[] G2 = new int[]{
            2130968684, 2130969271
    };

    /**
     * J2 and E3 each hold only 2130969271, as separate arrays. G2 ends with the same value.
     */
    public static final int[] J2 = new int[]{
            2130969271
    };

    /**
     * This two-value array repeats a pair that also appears inside R, e0, k1, R1, F2 and V3.
     */
    public static final int[] L2 = new int[]{
            2130969113, 2130969116
    };

    /**
     * R2 matches this array with 16842804 added at the front. Because 16842804 is smaller than
     * both values, R2 stays ascending.
     */
    public static final int[] O2 = new int[]{
            16844159, 2130969017
    };

    public static final int[] R2 = new int[]{
            16842804, 16844159, 2130969017
    };

    public static final int[] V2 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] W2 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968617, 2130968770,
            2130968911, 2130968912, 2130969071, 2130969118, 2130969245
    };

    public static final int[] X2 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969089, 2130969152
    };

    public static final int[] Y2 = new int[]{
            16842964, 16842973, 16843039, 2130968831, 2130968889, 2130968922, 2130968924, 2130968926,
            2130968927, 2130968928, 2130968929, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
            2130968937, 2130968938, 2130968942, 2130968945, 2130969063
    };

    public static final int[] Z2 = new int[]{
            16843126, 16843465, 2130969072
    };

    public static final int[] a3 = new int[]{
            2130969141
    };

    public static final int[] b3 = new int[]{
            2130969073, 2130969076
    };

    public static final int[] c3 = new int[]{
            16842948, 16842987, 16842993, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872,
            2130968954, 2130969101, 2130969129, 2130969135
    };

    public static final int[] d3 = new int[]{
            2130968919
    };

    public static final int[] e3 = new int[]{
            2130968652
    };

    public static final int[] g3 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968731, 2130968766, 2130968807, 2130968888,
            2130968913, 2130968953, 2130969093, 2130969094, 2130969107, 2130969108, 2130969153, 2130969158,
            2130969274
    };

    /**
     * Runs from 2130968785 to 2130968795 without 2130968790, giving ten values.
     */
    public static final int[] h3 = new int[]{
            2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968791, 2130968792, 2130968793,
            2130968794, 2130968795
    };

    public static final int[] s3 = new int[]{
            2130969127, 2130969128
    };

    public static final int[] t3 = new int[]{
            16843039, 2130968608, 2130968619, 2130968635, 2130968831, 2130969058
    };

    public static final int[] A3 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969087
    };

    /**
     * Equal in content to h but a distinct object, so identity comparison between the two is
     * false.
     */
    public static final int[] B3 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] C3 = new int[]{
            16843161
    };

    public static final int[] D3 = new int[]{
            16843044, 16843045, 16843074, 2130969121, 2130969133, 2130969159, 2130969160, 2130969162,
            2130969221, 2130969222, 2130969223, 2130969246, 2130969247, 2130969248
    };

    public static final int[] E3 = new int[]{
            2130969271
    };

    public static final int[] F3 = new int[]{
            16842754, 16842994, 16843087
    };

    /**
     * Holds 25 values running from 2130969163 to 2130969188, with only 2130969185 missing. Because
     * of that gap, an element's index equals its offset from 2130969163 only up to index 21.
     */
    public static final int[] G3 = new int[]{
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969186, 2130969187,
            2130969188
    };

    public static final int[] H3 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968876, 2130968884, 2130969189, 2130969216
    };

    /**
     * Holds 50 values, the second largest count in the class after B.
     */
    public static final int[] V3 = new int[]{
            16842906, 16843088, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667,
            2130968668, 2130968669, 2130968670, 2130968671, 2130968796, 2130968797, 2130968798, 2130968799,
            2130968800, 2130968801, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
            2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968891, 2130968892,
            2130968893, 2130968894, 2130968898, 2130968899, 2130968900, 2130968901, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969113, 2130969116, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140
    };

    public static final int[] S4 = new int[]{
            16842804, 2130968841, 2130968842
    };

    /**
     * Starts with 16842927 and 16843072; 16842927 also opens M1. It shares a run of six values
     * with a.
     */
    public static final int[] W4 = new int[]{
            16842927, 16843072, 2130968678, 2130968739, 2130968740, 2130968771, 2130968772, 2130968773,
            2130968774, 2130968775, 2130968776, 2130969035, 2130969036, 2130969059, 2130969063, 2130969066,
            2130969067, 2130969087, 2130969154, 2130969155, 2130969156, 2130969229, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238
    };

    public static final int[] X4 = new int[]{
            16842752, 16842970, 2130969074, 2130969075, 2130969218
    };

    public static final int[] Y4 = new int[]{
            16842964, 2130968638, 2130968639
    };

    public static final int[] Z4 = new int[]{
            16842948
    };

    /**
     * The last array in the class. Its two final values, 16842994 and 16842995, are adjacent, and
     * 16842994 also appears in g and F3.
     */
    public static final int[] a5 = new int[]{
            16842960, 16842994, 16842995
    };
}
