/*
 * Data generation entry point whose method is empty, so it adds nothing to the generator it
 * receives.
 */
package net.telneren.sethome;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class SetHomeDataGenerator implements DataGeneratorEntrypoint {

  @Override
  public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {

  }
}
