package unnamed;

import com.xm.ark.encode.EncodeUtils;

public class StringLookup2 {
    public static String lookupString(String style) {

        String lookedUpString = EncodeUtils.encryptText(style);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return lookedUpString;
    }
}
