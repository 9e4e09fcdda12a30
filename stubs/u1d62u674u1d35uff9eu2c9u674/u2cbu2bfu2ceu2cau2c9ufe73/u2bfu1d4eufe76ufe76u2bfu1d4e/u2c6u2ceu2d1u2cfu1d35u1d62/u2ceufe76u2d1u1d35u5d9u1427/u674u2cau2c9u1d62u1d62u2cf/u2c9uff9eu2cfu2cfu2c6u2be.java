// Stand-in for the string-hiding tool's runtime class. It decodes nothing: it returns the hidden
// string as it is, so that each key stays distinct.
package u1d62u674u1d35uff9eu2c9u674.u2cbu2bfu2ceu2cau2c9ufe73.u2bfu1d4eufe76ufe76u2bfu1d4e.u2c6u2ceu2d1u2cfu1d35u1d62.u2ceufe76u2d1u1d35u5d9u1427.u674u2cau2c9u1d62u1d62u2cf;

public class u2c9uff9eu2cfu2cfu2c6u2be {
    public static String ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ(String hidden, String key) {
        return hidden;
    }
}
