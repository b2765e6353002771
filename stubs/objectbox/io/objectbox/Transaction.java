// Stand-in for io.objectbox.Transaction (ObjectBox), used on Arm, where no ObjectBox native library
// is served. The generated cursor only passes it on; the stand-in BoxStore serialises transactions
// with its own lock, so this holds nothing.
package io.objectbox;

public class Transaction {

    Transaction() {
    }
}
