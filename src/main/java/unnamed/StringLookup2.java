package unnamed;

public class StringLookup2 {
    public static String lookupString(String style) {

        String lookedUpString = StringTable.lookup(style);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return lookedUpString;
    }
}
