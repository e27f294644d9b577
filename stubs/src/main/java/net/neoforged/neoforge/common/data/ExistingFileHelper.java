// Stand-in for NeoForge 21.1's ExistingFileHelper: data generation's check for resources that already exist; here it checks nothing.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
