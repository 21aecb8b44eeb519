package com.syvelia.cavegame.ewan.resources;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int network_config = 0x7f0d0000;
    public static final int provider_paths = 0x7f0d0001;
  }
}
